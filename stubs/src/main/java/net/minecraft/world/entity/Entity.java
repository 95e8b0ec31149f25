// Stand-in for Minecraft's Entity: a uuid and a name.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public class Entity {
    private final UUID uuid;
    private final String name;
    public int tickCount;

    public Entity(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public Component getDisplayName() {
        return getName();
    }

    /**
     * Always null here; Minecraft returns any custom name set.
     */
    public Component getCustomName() {
        return null;
    }
}
