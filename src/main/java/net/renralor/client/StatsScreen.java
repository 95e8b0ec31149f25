/*
 * Shows a non-pausing screen listing one player's rating for each of nine kits, plus a button that
 * opens the player's profile page in the system browser. open is the entry point: it queues the
 * screen change on the client's main thread, so it can be called from other threads such as the
 * async fetch tasks. Each row is built by Tag.of from a kit's rating and name and drawn as centred
 * text every frame.
 */
package net.renralor.client;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;
import net.renralor.tiertagger.config.CustomConfig;

public class StatsScreen extends Screen {
    private static final CustomConfig config = TierTaggerFlowPVPClient.config;
    private UUID uuid;
    private String name;
    private PlayerSRs SRs;

    /**
     * The title is the translated heading followed by the name; the same text is drawn again in
     * bold inside extractRenderState.
     */
    protected StatsScreen(String name, PlayerSRs SRs) {
        super(Component.translatable("tier-tagger-flow-pvp.stats.title").append(name));
        this.name = name;
        this.SRs = SRs;
    }

    @Override
    public void init() {
        // The profile path uses the player name, not a UUID. The button sits 150 pixels below the
        // heading at height/4.5, under the rows that step by 10; for example height 270 puts the
        // heading at 60, the rows at 70 to 150 and the button at 210.
        addRenderableWidget(Button.builder(Component.translatable("tier-tagger-flow-pvp.stats.open_in_web"), button -> {
            Util.getPlatform().openUri("https://flowpvp.gg/user/" + name);
        }).bounds(width / 2 - 50, (int) (height / 4.5 + 150), 100, 20).build());
    }

    @Override
    public void onClose() {
        super.onClose();
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);

        graphics.centeredText(this.font, Component.translatable("tier-tagger-flow-pvp.stats.title").append(name).withStyle(ChatFormatting.BOLD).withColor(0x6CE4FD), this.width / 2, (int)(height / 4.5), 0xFFEFBF04);

        // Each row reads its rating with get, which holds -1 for a kit the API did not report.
        graphics.centeredText(this.font, Component.literal("Only Sword: ").append(Tag.of(SRs.SRs.get(Kits.SWORD), Kits.SWORD)).withColor(0xDF80FE), this.width / 2, (int) (height / 4.5 + 10), 0xFFEFBF04);
        graphics.centeredText(this.font, Component.literal("Axe: ").append(Tag.of(SRs.SRs.get(Kits.AXE), Kits.AXE)).withColor(0xDF80FE), this.width / 2, (int) (height / 4.5 + 20), 0xFFEFBF04);
        graphics.centeredText(this.font, Component.literal("UHC: ").append(Tag.of(SRs.SRs.get(Kits.UHC), Kits.UHC)).withColor(0xDF80FE), this.width / 2, (int) (height / 4.5 + 30), 0xFFEFBF04);
        graphics.centeredText(this.font, Component.literal("Vanilla: ").append(Tag.of(SRs.SRs.get(Kits.VANILLA), Kits.VANILLA)).withColor(0xDF80FE), this.width / 2, (int) (height / 4.5 + 40), 0xFFEFBF04);
        graphics.centeredText(this.font, Component.literal("Mace: ").append(Tag.of(SRs.SRs.get(Kits.MACE), Kits.MACE)).withColor(0xDF80FE), this.width / 2, (int) (height / 4.5 + 50), 0xFFEFBF04);
        graphics.centeredText(this.font, Component.literal("Diamond Pot: ").append(Tag.of(SRs.SRs.get(Kits.DIAMOND_POT), Kits.DIAMOND_POT)).withColor(0xDF80FE), this.width / 2, (int) (height / 4.5 + 60), 0xFFEFBF04);
        graphics.centeredText(this.font, Component.literal("Netherite OP: ").append(Tag.of(SRs.SRs.get(Kits.NETHERITE_OP), Kits.NETHERITE_OP)).withColor(0xDF80FE), this.width / 2, (int) (height / 4.5 + 70), 0xFFEFBF04);
        // Labelled SMP but reads the NETHERITE_SMP entry, whose key is the string SMP.
        graphics.centeredText(this.font, Component.literal("SMP: ").append(Tag.of(SRs.SRs.get(Kits.NETHERITE_SMP), Kits.NETHERITE_SMP)).withColor(0xDF80FE), this.width / 2, (int) (height / 4.5 + 80), 0xFFEFBF04);
        graphics.centeredText(this.font, Component.literal("Diamond SMP: ").append(Tag.of(SRs.SRs.get(Kits.DIAMOND_SMP), Kits.DIAMOND_SMP)).withColor(0xDF80FE), this.width / 2, (int) (height / 4.5 + 90), 0xFFEFBF04);

    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running behind the screen instead of pausing it.
        return false;
    }

    public static void open(String name, PlayerSRs SR) {
        // execute hands the screen change to the client thread instead of setting it directly from
        // whatever thread calls open.
        Minecraft.getInstance().execute(() -> Minecraft.getInstance().setScreen(new StatsScreen(name, SR)));
    }
}
