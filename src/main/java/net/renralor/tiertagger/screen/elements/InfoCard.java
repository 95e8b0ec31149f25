/*
 * Draws a 50-pixel-tall rating card: a translucent box whose lower half fades into the ladder
 * color, a darker middle band, and three text lines at different sizes for tier name, tier and
 * rating. draw makes it 50 pixels wide and drawSpecial 105; otherwise the two are identical.
 */
package net.renralor.tiertagger.screen.elements;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class InfoCard {
    public static void draw(GuiGraphicsExtractor graphics, Font font, int x, int y, int ladderColor, Component tierName, Component tier, Component elo) {
        int length = 50;
        int depth = 50;

        graphics.fillGradient(x, y, x + length, y + (depth / 2), 0x50000000, 0x50000000);
        // Only the lower half blends, from the translucent black of the top half to ladderColor at
        // the bottom edge.
        graphics.fillGradient(x, y + (depth / 2), x + length, y + depth, 0x50000000, ladderColor);
        // The darker band is inset 7 pixels from the top and bottom.
        graphics.fill(x, y + 7, x + length, y + depth - 7, 0x70000000);

        float scale = 0.8f;
        // Clips all three text lines to the card, so long labels are cut off at its edges.
        graphics.enableScissor(x, y, x + length, y + depth);
        graphics.pose().pushMatrix();
        graphics.pose().scale(scale, scale);
        // Positions are divided by the scale before the pose scales them back: x 40 at 0.8 becomes
        // 50 scaled units, screen x 40 before the +1.
        graphics.text(font, tierName, (int)(x / scale) + 1, (int)(y / scale) + 1, 0xFFFFFFFF, false);
        graphics.pose().popMatrix();

        scale = 2f;
        graphics.pose().pushMatrix();
        graphics.pose().scale(scale);
        graphics.text(font, tier,(int)((x+2) / scale), (int)((y+17) / scale), 0xFFFFFFFF, false);
        graphics.pose().popMatrix();

        scale = 0.7f;
        graphics.pose().pushMatrix();
        graphics.pose().scale(scale);
        graphics.text(font, elo, (int)((x+2) / scale), (int)((y+depth-14) / scale), 0xFF888888, false);
        graphics.pose().popMatrix();

        graphics.disableScissor();
    }

    public static void drawSpecial(GuiGraphicsExtractor graphics, Font font, int x, int y, int ladderColor, Component tierName, Component tier, Component elo) {
        int length = 105;
        int depth = 50;

        graphics.fillGradient(x, y, x + length, y + (depth / 2), 0x50000000, 0x50000000);
        graphics.fillGradient(x, y + (depth / 2), x + length, y + depth, 0x50000000, ladderColor);
        graphics.fill(x, y + 7, x + length, y + depth - 7, 0x70000000);

        float scale = 0.8f;
        graphics.enableScissor(x, y, x + length, y + depth);
        graphics.pose().pushMatrix();
        graphics.pose().scale(scale, scale);
        graphics.text(font, tierName, (int)(x / scale) + 1, (int)(y / scale) + 1, 0xFFFFFFFF, false);
        graphics.pose().popMatrix();

        scale = 2f;
        graphics.pose().pushMatrix();
        graphics.pose().scale(scale);
        graphics.text(font, tier,(int)((x+2) / scale), (int)((y+17) / scale), 0xFFFFFFFF, false);
        graphics.pose().popMatrix();

        scale = 0.7f;
        graphics.pose().pushMatrix();
        graphics.pose().scale(scale);
        graphics.text(font, elo, (int)((x+2) / scale), (int)((y+depth-14) / scale), 0xFF888888, false);
        graphics.pose().popMatrix();

        graphics.disableScissor();
    }


}
