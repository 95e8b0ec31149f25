// Stand-in for Minecraft's OptionsList: rows of one or two option widgets.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

public class OptionsList {
    public final List<AbstractWidget[]> rows = new ArrayList<>();

    public void addSmall(AbstractWidget left, AbstractWidget right) {
        rows.add(new AbstractWidget[]{left, right});
    }
}
