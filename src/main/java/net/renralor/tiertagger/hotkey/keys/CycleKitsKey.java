/*
 * Advances the kit shown in tags to the next ladder on each press of its hotkey, saves the choice
 * to config and flashes the new kit name as an overlay message.
 */
package net.renralor.tiertagger.hotkey.keys;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.renralor.tiertagger.TierTaggerFlowPVP;
import net.renralor.tiertagger.data.Ladders;
import net.renralor.tiertagger.hotkey.HotkeyManager;

public class CycleKitsKey implements Key {
    static KeyMapping cycleKitsKey;

    @Override
    public void tick() {
        // consumeClick drains one queued press per call, so two presses within one tick advance
        // two kits.
        while (cycleKitsKey.consumeClick()) {
            List<String> kits = Ladders.ladders;
            String current = TierTaggerFlowPVP.config.getString("shownKit");
            // A missing or unlisted saved kit counts as SWORD; if SWORD is absent too, indexOf
            // gives -1 and (-1 + 1) % size picks entry 0.
            if (current == null || !kits.contains(current)) {
                current = "SWORD";
            }
            int idx = kits.indexOf(current);
            // Wraps to the start: with three ladders and the last one shown, (2 + 1) % 3 = 0. An
            // empty list makes the modulo throw.
            String next = kits.get((idx + 1) % kits.size());
            TierTaggerFlowPVP.config.set("shownKit", next);
            TierTaggerFlowPVP.config.save();
            Minecraft client = Minecraft.getInstance();
            if (client.player != null) {
                client.player.sendOverlayMessage(Component.translatable("tier-tagger-flow-pvp.cycled_kit").withColor(0x6CE4FD).withStyle(ChatFormatting.BOLD).append(Component.literal(next).withColor(0xDF80FE)));
            }
        }
    }

    @Override
    public void register() {
        // Key code -1 leaves the mapping unbound until the player assigns a key.
        cycleKitsKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping(
                        "key.tier-tagger-flow-pvp.cycle-kits",
                        InputConstants.Type.KEYSYM,
                        -1,
                        HotkeyManager.MAIN_CATEGORY
                )
        );
    }
}
