// Stand-in for Minecraft's AbstractWidget: a box on the screen with a label, that clicks and typing reach.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        setRectangle(x, y, width, height);
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void setRectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Any point inside the box counts, where Minecraft's widget also needs to be active and
     * visible.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public abstract void onClick(double mouseX, double mouseY);

    public boolean charTyped(char c) {
        return false;
    }

    public boolean keyPressed(int key) {
        return false;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(x, y, x + width, y + height, 0xFF6F6F6F);
        graphics.centeredText(Minecraft.getInstance().font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " \"" + message.getString() + "\" at " + x + "," + y + " " + width + "x" + height;
    }
}
