/*
 * Shows a pausing screen of one player's stats: a left column with a draggable 3D skin preview,
 * the player's name and an open-in-web button, and a row of tabs across the top that picks which
 * TabScreen fills the main area. openScreen must supply the stats before the screen is shown. The
 * mouse handlers recompute the same rectangles the renderer draws, so any layout change has to be
 * made in both places.
 */
package net.renralor.tiertagger.screen;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Util;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;
import net.renralor.tiertagger.data.AdvancedPlayerStats;
import net.renralor.tiertagger.data.Ladders;
import net.renralor.tiertagger.screen.elements.Tab;
import net.renralor.tiertagger.screen.statsScreenMainArea.KitStats;
import net.renralor.tiertagger.screen.statsScreenMainArea.OverallStats;
import net.renralor.tiertagger.util.Kits;

public class StatsScreen extends Screen {
    /**
     * Set only by openScreen; rendering and the web button read it, so it must be non-null once
     * the screen is shown.
     */
    AdvancedPlayerStats playerStats;
    /**
     * Regular-arm and slim-arm models, baked in init; each frame, rendering picks one from the
     * skin's model type.
     */
    private PlayerModel playerModel;
    private PlayerModel slimModel;
    /**
     * True from a left press inside the preview until a left release; while true, drags rotate the
     * preview.
     */
    private boolean isDraggingPlayer = false;
    /**
     * Preview angles passed to the skin renderer; dragging changes only the yaw, so the pitch
     * keeps its start value.
     */
    private float playerYaw = 22.0f;
    private float playerPitch = -10.0f;


    public StatsScreen() {
        super(Component.literal("Stats"));
    }


    /**
     * Index 0 is the overall summary and the rest are one KitStats per ladder; activeTab indexes
     * this list, and the label widths drive both tab layout and click hit-testing.
     */
    private final List<Tab> tabs = List.of(
            new Tab(Component.translatable("tier-tagger-flow-pvp.overall"), new OverallStats()),
            new Tab(Kits.icon(Ladders.sword).copy().append(Component.literal(" ").withStyle(ChatFormatting.WHITE)), new KitStats(Ladders.sword)),
            new Tab(Kits.icon(Ladders.axe).copy().append(Component.literal(" ").withStyle(ChatFormatting.WHITE)), new KitStats(Ladders.axe)),
            new Tab(Kits.icon(Ladders.uhc).copy().append(Component.literal(" ").withStyle(ChatFormatting.WHITE)), new KitStats(Ladders.uhc)),
            new Tab(Kits.icon(Ladders.vanilla).copy().append(Component.literal(" ").withStyle(ChatFormatting.WHITE)), new KitStats(Ladders.vanilla)),
            new Tab(Kits.icon(Ladders.mace).copy().append(Component.literal(" ").withStyle(ChatFormatting.WHITE)), new KitStats(Ladders.mace)),
            new Tab(Kits.icon(Ladders.diamond_pot).copy().append(Component.literal(" ").withStyle(ChatFormatting.WHITE)), new KitStats(Ladders.diamond_pot)),
            new Tab(Kits.icon(Ladders.netherite_op).copy().append(Component.literal(" ").withStyle(ChatFormatting.WHITE)), new KitStats(Ladders.netherite_op)),
            new Tab(Kits.icon(Ladders.smp).copy().append(Component.literal(" ").withStyle(ChatFormatting.WHITE)), new KitStats(Ladders.smp)),
            new Tab(Kits.icon(Ladders.diamond_smp).copy().append(Component.literal(" ").withStyle(ChatFormatting.WHITE)), new KitStats(Ladders.diamond_smp))
    );

    private int activeTab = 0;


    @Override
    protected void init() {
        EntityModelSet modelSet = Minecraft.getInstance().getEntityModels();
        playerModel = new PlayerModel(modelSet.bakeLayer(ModelLayers.PLAYER), false);
        slimModel = new PlayerModel(modelSet.bakeLayer(ModelLayers.PLAYER_SLIM), true);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // A left press inside the skin preview rectangle, the same bounds the renderer passes to
        // graphics.skin, starts a rotation drag and consumes the click.
        if (event.button() == 0) {
            int x0 = 10;
            int y0 = 45;
            int x1 = width / 4;
            int y1  = height - (height / 3) - 10;

            if (event.x() >= x0 && event.x() <= x1 && event.y() >= y0 && event.y() <= y1) {
                isDraggingPlayer = true;
                return true;
            }
        }

        if (event.y() >= 10 && event.y() <= 26) {
            int startX = width / 4 + 5;
            float textScale = 1.4f;

            // Walks the tabs as rendering does: each is its label width times 1.4 wide and the
            // last stretches to width - 10. For width 400 the first starts at 105, and a 40-pixel
            // label spans 105 to 161.
            for (int i = 0; i < tabs.size(); i++) {
                int labelWidth = (int) (font.width(tabs.get(i).label) * textScale);
                int endX = (i == tabs.size() - 1) ? width - 10 : startX + labelWidth;

                if (event.x() >= startX && event.x() <= endX) {
                    activeTab = i;
                    Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                    return true;
                }
                startX = endX;
            }
        }

        // Same rectangle the renderer fills for the open-in-web button: 20 pixels tall, ending 15
        // pixels above the bottom edge.
        int buttonHeight = 20;
        int buttonY = height - 15 - buttonHeight;
        int buttonX1 = width / 4 - 5;
        int buttonX0 = 15;

        if (event.button() == 0 && event.x() >= buttonX0 && event.x() <= buttonX1 &&
                event.y() >= buttonY && event.y() <= buttonY + buttonHeight) {

            // Opens the player's profile page in the system browser by appending their name to the
            // profile address.
            Util.getPlatform().openUri("https://flowpvp.gg/user/" + playerStats.name);
            Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
            return true;
        }

        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        if (event.button() == 0) isDraggingPlayer = false;
        return super.mouseReleased(event);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        if (isDraggingPlayer) {
            playerYaw += (float) dx;
            return true;
        }

        return super.mouseDragged(event, dx, dy);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (this.width <= 0 || this.height <= 0) return;

        super.extractRenderState(graphics, mouseX, mouseY, partialTick);

        // Translucent panels: full-screen backdrop, main area, lower-left name panel, and the
        // whole left column.
        graphics.fill(5, 5, width - 5, height - 5, 0x50000000);
        graphics.fill(width / 4 + 5, 10, width - 10, height - 10, 0x50000000);
        graphics.fill(10, height - 10, width / 4, height - (height / 3), 0x50000000);
        graphics.fill(10, 10, width / 4, height - 10, 0x50000000);

        graphics.fill(10, 10, width / 4, 40, 0x50000000);
        graphics.enableScissor(10, 10, width / 4, 40);
        graphics.pose().pushMatrix();
        // Coordinates inside the doubled pose are halved, so (7, 9) lands at screen (14, 18)
        // inside the clipped header box.
        graphics.pose().scale(2f, 2f);
        graphics.text(font, Component.literal("Stats for:"), 7, 9, 0xFFFFFFFF, false);
        graphics.pose().popMatrix();
        graphics.disableScissor();

        int buttonHeight = 20;
        int buttonY = height - 15 - buttonHeight;
        int buttonX1 = width / 4 - 5;
        graphics.fill(15, buttonY, buttonX1, buttonY + buttonHeight, 0x90000000);
        graphics.enableScissor(15, buttonY, buttonX1, buttonY + buttonHeight);
        graphics.text(font, Component.translatable("tier-tagger-flow-pvp.stats.open_in_web"), 20, buttonY + 6, 0xFFFFFFFF, false);
        graphics.disableScissor();

        graphics.enableScissor(10, height - (height / 3), width / 4, height - 10);
        graphics.pose().pushMatrix();
        graphics.pose().scale(2f, 2f);
        // Half the name panel's top plus 2, doubled back, puts the name 4 pixels below that top:
        // height 300 gives 204.
        graphics.text(font, Component.literal(playerStats.name), 7, ((height - (height / 3)) / 2) + 2, 0xFFFFFFFF, false);
        graphics.pose().popMatrix();
        graphics.disableScissor();

        int startX = width / 4 + 5;
        for (int i = 0; i < tabs.size(); i++) {
            float textScale = 1.4f;
            // Same width formula as the click handler, so drawn tabs and hit areas line up.
            int spacePerTab = (int)(font.width(tabs.get(i).label) * 1.4);
            int endX = (i == tabs.size() - 1) ? width - 10 : startX + spacePerTab;
            graphics.fill(startX, 10, endX, 26, 0x50000000);

            if (i == activeTab) {
                graphics.fill(startX, 10, startX + spacePerTab, 26, 0x50000000);
            }

            graphics.enableScissor(startX, 10, endX, 25);
            graphics.pose().pushMatrix();
            graphics.pose().scale(textScale, textScale);
            // Dividing x by the scale puts the label 3 pixels inside the tab on screen.
            graphics.text(font, tabs.get(i).label, (int)((startX + 3) / 1.4), 9, 0xFFFFFFFF, false);
            graphics.pose().popMatrix();
            graphics.disableScissor();

            startX = endX;
        }

        // Only drawn when the stats carry a game profile; the looked-up skin's model type picks
        // the slim or regular model.
        if (playerStats.gameProfile != null) {
            Supplier<PlayerSkin> skinLookup = Minecraft.getInstance().getSkinManager().createLookup(playerStats.gameProfile, false);
            PlayerSkin skin = skinLookup.get();
            PlayerModel activeModel = skin.model() == PlayerModelType.SLIM ? slimModel : playerModel;

            graphics.skin(activeModel, skin.body().id(),70.0f, playerPitch, playerYaw, 0.0f, 10, 45, width/4, height - (height / 3) - 10);
        }


        // The active tab's screen draws the main area last, over the panels above.
        tabs.get(activeTab).tabScreen.draw(playerStats, width, height, graphics, font);
    }


    /**
     * Stores the data before making this screen current, so the first render already has a player
     * to show.
     */
    public void openScreen(AdvancedPlayerStats playerStats) {
        this.playerStats = playerStats;
        Minecraft.getInstance().setScreen(this);
    }

    /**
     * Empty, so no default background is drawn; the translucent fills in extractRenderState are
     * the only backdrop.
     */
    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    public boolean isPauseScreen() {
        return true;
    }
}
