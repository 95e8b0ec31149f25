/*
 * Name tag style editor: a text box edits the rankStyle config entry while the left half previews
 * the local player's skin with the resulting tag above it and a wrapped guide text beside the box.
 * Models are baked in init, and each render pass picks the slim or wide model from the skin, lays
 * out the model box, then places the tag plate relative to that box.
 */
package net.renralor.tiertagger.screen;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;
import net.renralor.tiertagger.TierTaggerFlowPVP;
import net.renralor.tiertagger.config.TierTaggerConfig;
import net.renralor.tiertagger.data.PlayerStats;
import net.renralor.tiertagger.util.Kits;

public class NameTagConfigScreen extends Screen {
    private Screen lastScreen;
    private PlayerModel playerModel;
    private PlayerModel slimModel;
    private EditBox rankStyleBox;

    public NameTagConfigScreen(Screen lastScreen, Component title) {
        super(title);
        this.lastScreen = lastScreen;
    }

    @Override
    public boolean isPauseScreen() {return true;}

    @Override
    protected void init() {
        super.init();

        // init reruns on each resize, so both models are rebuilt then.
        EntityModelSet modelSet = Minecraft.getInstance().getEntityModels();
        this.playerModel = new PlayerModel(modelSet.bakeLayer(ModelLayers.PLAYER), false);
        this.slimModel = new PlayerModel(modelSet.bakeLayer(ModelLayers.PLAYER_SLIM), true);

        // The box starts 10 px left of centre, a third of the width wide, spanning y 85 to 105;
        // the guide text begins 10 px below it.
        int boxWidth = this.width / 3;
        int boxX = this.width / 2 - 10;
        rankStyleBox = new EditBox(this.font, boxX, 85, boxWidth, 20, Component.literal("Rank Style"));
        // Every keystroke writes and saves the config.
        rankStyleBox.setResponder(newValue -> {
            TierTaggerFlowPVP.config.set("rankStyle", newValue);
            TierTaggerFlowPVP.config.save();
        });
        // Set before setValue, which cuts a longer stored value to 128 characters; since the
        // responder is already attached, the loaded value is also written back.
        rankStyleBox.setMaxLength(128);
        rankStyleBox.setValue(TierTaggerFlowPVP.config.getString("rankStyle"));
        this.addRenderableWidget(rankStyleBox);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        GameProfile gameProfile = Minecraft.getInstance().getGameProfile();
        // Without a profile, neither the preview nor the guide is drawn; the widgets still render
        // below.
        if (gameProfile != null) {
            Supplier<PlayerSkin> skinLookup = Minecraft.getInstance().getSkinManager().createLookup(gameProfile, false);
            PlayerSkin skin = skinLookup.get();
            PlayerModel activeModel = (skin.model() == PlayerModelType.SLIM) ? this.slimModel : this.playerModel;

            int centerX = this.width / 4;
            int centerY = this.height / 2;

            // On an 854 by 480 screen: centerX 213, targetHeight min(142, 160) = 142, y1 = 240 -
            // 284 = -44, y2 = 240 + 71 = 311, modelWidth 300, so x runs from 63 to 363.
            int targetHeight = Math.min(this.width / 6, this.height / 3);

            int y1 = centerY - (targetHeight * 2);
            int y2 = centerY + (targetHeight / 2);

            int modelHeight = y2 - y1;
            int modelWidth = (int) (this.height / 1.6F);

            int x1 = centerX - (modelWidth / 2);
            int x2 = centerX + (modelWidth / 2);

            graphics.skin(
                    activeModel,
                    skin.body().id(),
                    60.0F,
                    -10.0F,
                    22.0F,
                    0.0F,
                    x1,
                    y1,
                    x2,
                    y2
            );

            graphics.nextStratum();
            // Built again on every render pass from the profile id and name.
            PlayerStats player = new PlayerStats(gameProfile.id().toString(), gameProfile.name());
            // -1 is passed to Kits.tag when there are no ratings or none for the preferred kit.
            int level = -1;

            if (player.skillRatings != null && player.getSRForKit(TierTaggerConfig.prefered()) != null) {
                level = player.getSRForKit(TierTaggerConfig.prefered());
            }

            Component name = Kits.tag(level, TierTaggerConfig.prefered(), Component.literal(gameProfile.name()));

            int textWidth = this.font.width(name) + 1;
            int textHeight = this.font.lineHeight + 1;

            // The plate centre sits 18% down the model box plus 60 px: in the example, -44 + 63 +
            // 60 = 79.
            int offsetY = y1 + (int) (modelHeight * 0.18f);
            int center = 60;

            int plateLeft = centerX - textWidth / 2;
            int plateRight = centerX + textWidth / 2;
            int plateTop = (offsetY + center) - textHeight / 2 - 1;
            int plateBottom = (offsetY + center) + textHeight / 2 - 1;

            graphics.fill(plateLeft, plateTop, plateRight, plateBottom, 0x50000000);

            graphics.text(this.font, name, plateLeft, plateTop + 1, 0xFFFFFFFF, false);
            Component fullText = Component.translatable("tier-tagger-flow-pvp.rank_format_guide");

            // Wrapped to a third of the width, the same as the edit box, with lines spaced
            // lineHeight + 2 apart.
            List<FormattedCharSequence> lines = this.font.split(fullText, this.width / 3);

            int startX = this.width / 2 + 10;
            int startY = 115;

            for (FormattedCharSequence line : lines) {
                graphics.text(this.font, line, startX, startY, 0xFFAAAAAA, false);
                startY += this.font.lineHeight + 2;
            }
        }
        // Called last so the edit box and other widgets draw over the preview.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }
}
