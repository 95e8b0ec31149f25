/*
 * Non-pausing screen that draws a padded "Loading..." box in the centre and leaves its background
 * empty.
 */
package net.renralor.tiertagger.screen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class LoadingScreen extends Screen {
    public LoadingScreen() {
        super(Component.literal("Stats"));
    }

    @Override
    protected void init() {}

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        String text = "Loading...";

        int padding = 10;
        int textWidth = this.font.width(text);
        // The box is the text plus 10 px on each side: a 50 px wide text with a 9 px line height
        // gives 70 by 29, placed at x 392, y 225 on an 854 by 480 screen.
        int boxWidth = textWidth + padding * 2;
        int boxHeight = this.font.lineHeight + padding * 2;
        int x = (this.width - boxWidth) / 2;
        int y = (this.height - boxHeight) / 2;

        graphics.fill(x, y, x + boxWidth, y + boxHeight, 0xCC0A0A1A);
        graphics.text(this.font, text, x + padding, y + padding, 0xFFFFFFFF, false);
    }

    @Override
    public boolean isPauseScreen() {return false;}
    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {}

}
