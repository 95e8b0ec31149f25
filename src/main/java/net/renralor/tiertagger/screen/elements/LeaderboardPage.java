/*
 * Declares a leaderboard page draw method taking a position, ladder color and two texts; its body
 * draws nothing.
 */
package net.renralor.tiertagger.screen.elements;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class LeaderboardPage {
    public static void draw(GuiGraphicsExtractor graphics, Font font, int x, int y, int ladderColor, Component tierName, Component tier) {
    }
}
