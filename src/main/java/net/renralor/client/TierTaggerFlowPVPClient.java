package net.renralor.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * <p>Main class for the Tier Tagger Flow Pvp mod</p>
 */
public class TierTaggerFlowPVPClient implements ClientModInitializer {
    public static CustomConfig config;

    KeyMapping.Category CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("tier-tagger-flow-pvp", "main_category"));

    @Override
    public void onInitializeClient() {

        config = new CustomConfig("TierTaggerFlowPVP/config-2.4.json");
        if (!config.existed) {
            config.set("shownKit", "SWORD");
            config.set("autoKit", false);
            config.set("rankStyle", 0);
            config.save();
        }

        KeyMapping cycleKitsKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.tier-tagger-flow-pvp.cycle-kits",
                InputConstants.Type.KEYSYM,
                InputConstants.UNKNOWN.getValue(),
                CATEGORY
        ));

        KeyMapping showStats = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.tier-tagger-flow-pvp.show_stats",
                InputConstants.Type.KEYSYM,
                InputConstants.UNKNOWN.getValue(),
                CATEGORY
        ));

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(
                    LiteralArgumentBuilder.<FabricClientCommandSource>literal("tiertags")
                            .then(RequiredArgumentBuilder.<FabricClientCommandSource, String>argument("name", StringArgumentType.string())
                                    .executes(ctx -> {
                                        String name = StringArgumentType.getString(ctx, "name");
                                        CompletableFuture.runAsync(()->{
                                            if (!APIFetcher.nameUUID.containsKey(name)) {
                                                APIFetcher.fetchByNameIfAbsent(name);
                                                int tries = 0;
                                                while (!APIFetcher.nameUUID.containsKey(name) && tries++ < 50) {
                                                    try {
                                                        Minecraft.getInstance().player.sendOverlayMessage(Component.translatable("tier-tagger-flow-pvp.loading").withStyle(ChatFormatting.GOLD));
                                                        Thread.sleep(100);
                                                    } catch (InterruptedException ignored) {
                                                        Minecraft.getInstance().player.sendOverlayMessage(Component.translatable("tier-tagger-flow-pvp.failed-to-load-data").withStyle(ChatFormatting.RED));
                                                    }
                                                }
                                            }
                                            UUID uuid = APIFetcher.nameUUID.get(name);
                                            if (uuid == null) {
                                                Minecraft.getInstance().player.sendOverlayMessage(Component.translatable("tier-tagger-flow-pvp.couldnt-find-player"));
                                                return;
                                            }
                                            if (APIFetcher.getCachedTiers(uuid) == null) {
                                                APIFetcher.fetchIfAbsent(uuid);
                                                int tries = 0;
                                                while (APIFetcher.getCachedTiers(uuid) == null && tries++ < 50) {
                                                    try {
                                                        Thread.sleep(100);
                                                    } catch (InterruptedException ignored) {}
                                                }
                                            }
                                            PlayerSRs srs = APIFetcher.getCachedTiers(uuid);
                                            if (srs == null) return;

                                            StatsScreen.open(name, srs);
                                        });
                                        return 1;
                                    })
                            )
            );
        });




        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (cycleKitsKey.consumeClick()) {
                List<String> kits = ConfigScreen.KITS;
                String current = config.getString("shownKit");
                if (current == null || !kits.contains(current)) current = "SWORD";
                int idx = kits.indexOf(current);
                String next = kits.get((idx + 1) % kits.size());
                config.set("shownKit", next);
                config.save();

                if (client.player != null) {

                    client.player.sendOverlayMessage(
                            Component.translatable("tier-tagger-flow-pvp.cycled_kit")
                                    .withColor(0x6CE4FD).withStyle(ChatFormatting.BOLD)
                                    .append(Component.literal(next).withColor(0xDF80FE))
                    );
                }
            }
            while (showStats.consumeClick()) {
                UUID uuid = client.player.getUUID();

                PlayerSRs srs = APIFetcher.getCachedTiers(uuid);

                if (srs != null) {
                    StatsScreen.open(client.player.getName().getString(), srs);
                } else{
                    APIFetcher.fetchIfAbsent(uuid);
                    client.player.sendOverlayMessage(Component.translatable("tier-tagger-flow-pvp.stats.loading-try-again").withColor(0xDF80FE));
                }
            }
            if (client.player != null && client.player.tickCount % 20 == 0) {
                String before = config.getString("shownKit");
                config.set("shownKit", KitDetector.detectKit());
                if (!before.equals(config.getString("shownKit"))) {
                    config.save();
                    Minecraft.getInstance().player.sendOverlayMessage(Component.translatable("tier-tagger-flow-pvp.auto_changed_kit")
                            .withColor(0x6CE4FD).withStyle(ChatFormatting.BOLD)
                            .append(Component.literal(config.getString("shownKit")).withColor(0xDF80FE)));
                }
            }
        });
    }
}
