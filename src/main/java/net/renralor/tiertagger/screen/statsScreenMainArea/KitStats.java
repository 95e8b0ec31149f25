/*
 * Draws one kit's statistics on a stats-screen tab. It looks up that kit's per-ladder record in
 * the supplied stats and lays out five info cards in two columns anchored to the bottom of the
 * area. It then passes the ladder history to a graph for the same kit. If the stats hold no record
 * for the kit, nothing is drawn.
 */
package net.renralor.tiertagger.screen.statsScreenMainArea;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.renralor.tiertagger.data.AdvancedPlayerStats;
import net.renralor.tiertagger.data.PerLadderStat;
import net.renralor.tiertagger.screen.elements.Graph;
import net.renralor.tiertagger.screen.elements.InfoCard;
import net.renralor.tiertagger.util.Kits;

public class KitStats implements TabScreen {
    /**
     * The same key is used to look up the per-ladder record and to pick the graph's history.
     */
    public String kit;

    public KitStats(String kit) {
        this.kit = kit;
    }

    @Override
    public void draw(AdvancedPlayerStats stats, int width, int height, GuiGraphicsExtractor context, Font textRenderer) {
        PerLadderStat kitStats = stats.statsPerLadder.get(kit);
        // Returning here also skips the graph, so a player with no games on this ladder gets an
        // empty area.
        if(kitStats == null)return;
        // The columns sit at a quarter of the width plus 10 and plus 65; for example, a width of
        // 400 gives x = 110 and 165. Rows step up 55 pixels from height minus 65.
        InfoCard.draw(context, textRenderer, width / 2 / 2 + 10, height - 65, 0x5009FF00, Component.literal("wins"), Component.literal("" + kitStats.wins), Component.literal("" + kitStats.wins));
        InfoCard.draw(context, textRenderer, width / 2 / 2 + 65, height - 65, 0x50FF5F00, Component.literal("losses"), Component.literal("" + kitStats.losses), Component.literal("" + kitStats.losses));

        InfoCard.drawSpecial(context, textRenderer, width / 2 / 2 + 10, height - 120, 0x5000C7FF, Component.literal("Position"), Component.literal("" + kitStats.position), Component.literal("" + kitStats.position));

        InfoCard.draw(context, textRenderer, width / 2 / 2 + 10, height - 175, 0x50FF0004, Component.literal("current streak"), Component.literal("" + kitStats.currentStreak), Component.literal("" + kitStats.currentStreak));
        // The second detail line is the rank name. For example, elo 700 falls in the Iron band
        // (600–900, step 100), and 700 is not below 700 but is below 800, so it shows "Iron II".
        InfoCard.draw(context, textRenderer, width / 2 / 2 + 65, height - 175, 0x50FFD200, Component.literal("Skill Rating"), Component.literal("" + kitStats.elo), Component.literal(Kits.getFullRankName(kitStats.elo)));

        Graph.draw(context, textRenderer, width, height, -1, stats.historyPerLadder, this.kit, stats.gameProfile);

    }


}
