// Stand-in for Minecraft's OptionsSubScreen: a list of option rows and a footer; closing goes back to the parent screen.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class OptionsSubScreen extends Screen {
    protected final Screen lastScreen;
    protected final Options options;
    protected OptionsList list;
    protected HeaderAndFooterLayout layout;

    public OptionsSubScreen(Screen lastScreen, Options options, Component title) {
        super(title);
        this.lastScreen = lastScreen;
        this.options = options;
    }

    @Override
    protected void init() {
        list = new OptionsList();
        layout = new HeaderAndFooterLayout();
        addOptions();
        addFooter();
        // Fixed rows with no scrolling, unlike Minecraft's option list.
        int y = 32;
        for (AbstractWidget[] row : list.rows) {
            for (int i = 0; i < row.length; i++) {
                if (row[i] != null) addRenderableWidget(row[i]).setRectangle(width / 2 - 155 + i * 160, y, 150, 20);
            }
            y += 25;
        }
        for (AbstractWidget widget : layout.footer) {
            addRenderableWidget(widget).setRectangle((width - widget.getWidth()) / 2, height - 27, widget.getWidth(), 20);
        }
    }

    protected abstract void addOptions();

    protected void addFooter() {
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.centeredText(font, title, width / 2, 12, 0xFFFFFFFF);
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void onClose() {
        // Options are never saved here, unlike Minecraft.
        Minecraft.getInstance().setScreen(lastScreen);
    }
}
