/*
 * On its hotkey, shows a loading screen, builds the local player's stats off the client thread,
 * then opens the stats screen with them.
 */
package net.renralor.tiertagger.hotkey.keys;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.renralor.tiertagger.data.AdvancedPlayerStats;
import net.renralor.tiertagger.hotkey.HotkeyManager;
import net.renralor.tiertagger.screen.LoadingScreen;
import net.renralor.tiertagger.screen.StatsScreen;

public class ShowOwnStatsKey implements Key {
    static KeyMapping showStats;

    @Override
    public void tick() {
        while (showStats.consumeClick()) {
            // Shown at once so the player gets feedback while the lookup runs.
            Minecraft.getInstance().setScreen(new LoadingScreen());

            // supplyAsync runs the constructor on the common fork-join pool; passing the Minecraft
            // instance as executor moves the callback back onto the client thread, where screens
            // and overlay messages are touched. If the constructor throws, the future completes
            // exceptionally and the callback does not run.
            CompletableFuture
                    .supplyAsync(() -> new AdvancedPlayerStats(Minecraft.getInstance().player.getName().getString()))
                    .thenAcceptAsync(stats -> {
                        // A not-found result still opens the stats screen, after the red overlay
                        // notice.
                        if (stats.notFound) {
                            Minecraft.getInstance().player.sendOverlayMessage(
                                    Component.translatable("tier-tagger-flow-pvp.not_found").withStyle(ChatFormatting.RED)
                            );
                        }
                        new StatsScreen().openScreen(stats);
                    }, Minecraft.getInstance());
        }
    }

    @Override
    public void register() {
        showStats = KeyMappingHelper.registerKeyMapping(
                new KeyMapping(
                        "key.tier-tagger-flow-pvp.show_stats",
                        InputConstants.Type.KEYSYM,
                        -1,
                        HotkeyManager.MAIN_CATEGORY
                )
        );

    }
}
