// Stand-in for Minecraft's KeyMapping: a named key whose presses queue up until consumeClick() hands them out.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    /** The registered key mappings by name. */
    public static final Map<String, KeyMapping> ALL = new ConcurrentHashMap<>();
    private final String name;
    private final Category category;
    private int clickCount;

    /**
     * The input type and key code are dropped, and unlike Minecraft's constructor this one does
     * not put the mapping into ALL.
     */
    public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
        this.name = name;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public synchronized void click() {
        clickCount++;
    }

    public synchronized boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public record Category(Identifier id) {
        private static final Set<Identifier> REGISTERED = ConcurrentHashMap.newKeySet();

        public static Category register(Identifier id) {
            if (!REGISTERED.add(id)) throw new IllegalArgumentException("Category '" + id + "' is already registered.");
            return new Category(id);
        }
    }
}
