// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key) {
        this.text = text;
        this.key = key;
    }

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder(text != null ? text : Language.getInstance().getOrDefault(key));
        for (Component sibling : siblings) {
            builder.append(sibling.getString());
        }
        return builder.toString();
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, key);
        copy.siblings.addAll(siblings);
        copy.style = style;
        return copy;
    }

    public Style getStyle() {
        return style;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String sibling) {
        return append(Component.literal(sibling));
    }

    public MutableComponent withStyle(Style style) {
        this.style = style.applyTo(this.style);
        return this;
    }

    public MutableComponent withStyle(UnaryOperator<Style> change) {
        this.style = change.apply(style);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        this.style = style.applyFormat(format);
        return this;
    }

    public MutableComponent withColor(int color) {
        this.style = style.withColor(color);
        return this;
    }
}
