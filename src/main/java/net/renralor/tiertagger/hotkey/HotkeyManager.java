/*
 * Registers the mod's hotkeys under one custom key category and polls each of them at the end of
 * every client tick. The category is created first because each key's register reads MAIN_CATEGORY
 * when it builds its mapping, and the tick callback is added only after every key has its mapping.
 */
package net.renralor.tiertagger.hotkey;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;
import net.renralor.tiertagger.TierTaggerFlowPVP;
import net.renralor.tiertagger.hotkey.keys.CycleKitsKey;
import net.renralor.tiertagger.hotkey.keys.Key;
import net.renralor.tiertagger.hotkey.keys.ShowOwnStatsKey;

public class HotkeyManager {
    public static KeyMapping.Category MAIN_CATEGORY;

    /**
     * Fixed, immutable set of keys; register and tick both walk it in this order.
     */
    private static final List<Key> keys = List.of(
            new CycleKitsKey(),
            new ShowOwnStatsKey()
    );

    public static void init() {
        MAIN_CATEGORY = KeyMapping.Category.register(
                Identifier.fromNamespaceAndPath(TierTaggerFlowPVP.MOD_ID, "main_category"));

        for (Key key : keys) {
            key.register();
        }

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            for (Key key : keys) {
                key.tick();
            }
        });
    }
}
