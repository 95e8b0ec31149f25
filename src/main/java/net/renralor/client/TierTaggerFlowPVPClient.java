/*
 * Sets up the client side of the mod at startup: it loads the JSON config and shares it with
 * TierTaggerFlowPVP, and writes default settings on a first run. It starts the hotkey and
 * kit-detection helpers and registers the /tiertags command. That command resolves a player name
 * to a UUID and then to cached ratings through APIFetcher, waiting on a background thread for each
 * lookup before passing the result to StatsScreen.
 */
package net.renralor.client;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.renralor.tiertagger.TierTaggerFlowPVP;
import net.renralor.tiertagger.config.CustomConfig;
import net.renralor.tiertagger.hotkey.HotkeyManager;
import net.renralor.tiertagger.util.KitDetector;

/**
 * <p>Main class for the Tier Tagger Flow Pvp mod</p>
 */
public class TierTaggerFlowPVPClient implements ClientModInitializer {
    /**
     * Static so other client code can read the settings; it stays null until onInitializeClient
     * has run.
     */
    public static CustomConfig config;

    @Override
    public void onInitializeClient() {

        config = new CustomConfig("TierTaggerFlowPVP/config-2.4.json");
        TierTaggerFlowPVP.config = config;
        // Defaults are written and saved only when config.existed is false, so values already
        // loaded from the file are left untouched.
        if (!config.existed) {
            config.set("shownKit", "SWORD");
            config.set("autoKit", false);
            config.set("rankStyle", "@nametag @icon @sr");
            config.save();
        }

        HotkeyManager.init();

        // The callback only builds the command tree; the lambda under executes runs each time the
        // command is typed.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(
                    LiteralArgumentBuilder.<FabricClientCommandSource>literal("tiertags")
                            .then(RequiredArgumentBuilder.<FabricClientCommandSource, String>argument("name", StringArgumentType.string())
                                    .executes(ctx -> {
                                        String name = StringArgumentType.getString(ctx, "name");
                                        // Both lookups poll with Thread.sleep, so they run off the
                                        // client thread to keep the game from freezing while data
                                        // loads.
                                        CompletableFuture.runAsync(()->{
                                            if (!APIFetcher.nameUUID.containsKey(name)) {
                                                APIFetcher.fetchByNameIfAbsent(name);
                                                int tries = 0;
                                                // Waits for the name-to-UUID entry: tries++ < 50
                                                // allows at most 50 sleeps of 100 ms, about 5
                                                // seconds, and the loop ends as soon as the key
                                                // appears.
                                                while (!APIFetcher.nameUUID.containsKey(name) && tries++ < 50) {
                                                    try {
                                                        Minecraft.getInstance().player.sendOverlayMessage(Component.translatable("tier-tagger-flow-pvp.loading").withStyle(ChatFormatting.GOLD));
                                                        Thread.sleep(100);
                                                    } catch (InterruptedException ignored) {
                                                        // An interrupt only shows the failure message; the
                                                        // loop keeps polling until the key appears or the
                                                        // tries run out.
                                                        Minecraft.getInstance().player.sendOverlayMessage(Component.translatable("tier-tagger-flow-pvp.failed-to-load-data").withStyle(ChatFormatting.RED));
                                                    }
                                                }
                                            }
                                            UUID uuid = APIFetcher.nameUUID.get(name);
                                            // Still null after the wait, so the user is told the
                                            // player could not be found and no screen opens.
                                            if (uuid == null) {
                                                Minecraft.getInstance().player.sendOverlayMessage(Component.translatable("tier-tagger-flow-pvp.couldnt-find-player"));
                                                return;
                                            }
                                            if (APIFetcher.getCachedTiers(uuid) == null) {
                                                APIFetcher.fetchIfAbsent(uuid);
                                                int tries = 0;
                                                // Same 50 × 100 ms budget for the ratings, but with
                                                // no overlay message while waiting.
                                                while (APIFetcher.getCachedTiers(uuid) == null && tries++ < 50) {
                                                    try {
                                                        Thread.sleep(100);
                                                    } catch (InterruptedException ignored) {}
                                                }
                                            }
                                            PlayerSRs srs = APIFetcher.getCachedTiers(uuid);
                                            // If the ratings never arrived, the command ends here
                                            // with no message and no screen.
                                            if (srs == null) return;

                                            StatsScreen.open(name, srs);
                                        });
                                        // Returns 1 at once as the command's success result; the
                                        // outcome is shown later by the async task.
                                        return 1;
                                    })
                            )
            );
        });




        KitDetector.init();
    }
}
