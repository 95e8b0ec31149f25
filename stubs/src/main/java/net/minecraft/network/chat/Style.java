// Stand-in for Minecraft's Style: colour, bold and font; unset parts are null.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(Integer color, Boolean bold, FontDescription font) {
    public static final Style EMPTY = new Style(null, null, null);

    public Style withColor(int color) {
        return new Style(color, bold, font);
    }

    public Style withColor(ChatFormatting format) {
        return withColor(format.color);
    }

    public Style withFont(FontDescription font) {
        return new Style(color, bold, font);
    }

    public Style applyFormat(ChatFormatting format) {
        // Any colourless format sets bold here; Minecraft gives italic, underline, reset and
        // others their own effect.
        return format.color != null ? withColor(format.color) : new Style(color, true, font);
    }

    public Style applyTo(Style other) {
        return new Style(color != null ? color : other.color, bold != null ? bold : other.bold, font != null ? font : other.font);
    }
}
