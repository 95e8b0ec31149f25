/*
 * Contract for the contents of a stats-screen tab: each implementation draws one player's stats
 * into a width-by-height area.
 */
package net.renralor.tiertagger.screen.statsScreenMainArea;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.renralor.tiertagger.data.AdvancedPlayerStats;

public interface TabScreen {
    void draw(AdvancedPlayerStats stats, int width, int height, GuiGraphicsExtractor context, Font textRenderer);
}
