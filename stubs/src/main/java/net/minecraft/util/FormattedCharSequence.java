// Stand-in for Minecraft's FormattedCharSequence: one line of text as the font split it.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
    /**
     * Minecraft's FormattedCharSequence has accept(FormattedCharSink), not getString.
     */
    String getString();
}
