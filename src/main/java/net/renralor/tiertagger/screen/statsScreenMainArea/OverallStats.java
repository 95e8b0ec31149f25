/*
 * Draws the all-ladder summary tab as six info cards in a two-column, three-row grid. It uses the
 * same column offsets and 55-pixel row spacing as the kit tab. The cards read the global fields of
 * the stats directly, so there is no lookup and no early exit.
 */
package net.renralor.tiertagger.screen.statsScreenMainArea;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.renralor.tiertagger.data.AdvancedPlayerStats;
import net.renralor.tiertagger.screen.elements.InfoCard;
import net.renralor.tiertagger.util.Kits;

public class OverallStats implements TabScreen {
    @Override
    public void draw(AdvancedPlayerStats stats, int width, int height, GuiGraphicsExtractor context, Font textRenderer) {
        InfoCard.draw(context, textRenderer, width / 2 / 2 + 10, height - 65, 0x5009FF00, Component.literal("wins"), Component.literal("" + stats.globalWins), Component.literal("" + stats.globalWins));
        InfoCard.draw(context, textRenderer, width / 2 / 2 + 65, height - 65, 0x50FF5F00, Component.literal("losses"), Component.literal("" + stats.globalLosses), Component.literal("" + stats.globalLosses));
        // Shows the rank name as the detail line. For example, 1300 is in the Emerald band
        // (1275–1650, step 125) and below 1400, so it shows "Emerald I".
        InfoCard.draw(context, textRenderer, width / 2 / 2 + 10, height - 120, 0x50055FC8, Component.literal("Skill Rating"), Component.literal("" + stats.globalElo), Component.literal(Kits.getFullRankName(stats.globalElo)));
        InfoCard.draw(context, textRenderer, width / 2 / 2 + 65, height - 120, 0x5000C7FF, Component.literal("Position"), Component.literal("" + stats.globalPosition), Component.literal("" + stats.globalPosition));
        InfoCard.draw(context, textRenderer, width / 2 / 2 + 10, height - 175, 0x50FF0004, Component.literal("best win streak"), Component.literal("" + stats.bestWinStreak), Component.literal("" + stats.bestWinStreak));
        // The value is printed as the field converts to text, followed by a percent sign, with no
        // rounding here.
        InfoCard.draw(context, textRenderer, width / 2 / 2 + 65, height - 175, 0x50FFD200, Component.literal("win rate"), Component.literal(stats.winRate + "%"), Component.literal(stats.winRate + "%"));
    }
}
