/*
 * Pairs a tab label with the TabScreen that StatsScreen draws in its main area while that tab is
 * active.
 */
package net.renralor.tiertagger.screen.elements;

import net.minecraft.network.chat.Component;
import net.renralor.tiertagger.screen.statsScreenMainArea.TabScreen;

public class Tab {
    public final Component label;
    public final TabScreen tabScreen;

    public Tab(Component label, TabScreen tabScreen) {
        this.label = label;
        this.tabScreen = tabScreen;
    }
}
