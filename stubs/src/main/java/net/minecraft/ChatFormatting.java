// Stand-in for Minecraft's ChatFormatting: the colours and formats the mod uses.
package net.minecraft;

public enum ChatFormatting {
    WHITE(0xFFFFFF),
    GOLD(0xFFAA00),
    RED(0xFF5555),
    BOLD(null);

    public final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }
}
