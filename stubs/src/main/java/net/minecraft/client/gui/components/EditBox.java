// Stand-in for Minecraft's EditBox: a one-line text box; typing and backspace change the value and tell the responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    public static final int KEY_BACKSPACE = 259;
    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder = value -> {
    };

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setValue(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
        responder.accept(this.value);
    }

    public String getValue() {
        return value;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
    }

    @Override
    public boolean charTyped(char c) {
        // Appends at the end and accepts any character, where Minecraft's box inserts at the
        // cursor and drops characters not allowed in chat.
        if (value.length() < maxLength) setValue(value + c);
        return true;
    }

    @Override
    public boolean keyPressed(int key) {
        if (key != KEY_BACKSPACE || value.isEmpty()) return false;
        setValue(value.substring(0, value.length() - 1));
        return true;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(x, y, x + width, y + height, 0xFF000000);
        graphics.text(Minecraft.getInstance().font, value, x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
    }

    @Override
    public String toString() {
        return super.toString() + " value \"" + value + "\"";
    }
}
