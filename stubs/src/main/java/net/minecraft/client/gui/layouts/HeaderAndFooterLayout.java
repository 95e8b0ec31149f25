// Stand-in for Minecraft's HeaderAndFooterLayout: the widgets of a screen's footer.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;

public class HeaderAndFooterLayout {
    public final List<AbstractWidget> footer = new ArrayList<>();

    public <T extends AbstractWidget> T addToFooter(T widget) {
        footer.add(widget);
        return widget;
    }
}
