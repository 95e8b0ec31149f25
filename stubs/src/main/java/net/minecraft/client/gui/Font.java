// Stand-in for Minecraft's Font: every glyph 6 pixels wide and lines 9 high, as most of the default font's are.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * 6;
    }

    public int width(Component text) {
        return width(text.getString());
    }

    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n")) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                // Breaks only at spaces, so a word wider than maxWidth stays whole, where
                // Minecraft's splitter breaks inside it too.
                if (line.length() > 0 && width(line + " " + word) > maxWidth) {
                    String done = line.toString();
                    lines.add(() -> done);
                    line.setLength(0);
                }
                line.append(line.length() > 0 ? " " : "").append(word);
            }
            String last = line.toString();
            lines.add(() -> last);
        }
        return lines;
    }
}
