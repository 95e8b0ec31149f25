// Stand-in for Brigadier's StringReader: a cursor over a command line.
package com.mojang.brigadier;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public void skip() {
        cursor++;
    }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && peek() != ' ' && peek() != '"') {
            skip();
        }
        return string.substring(start, cursor);
    }

    /**
     * Takes no single quotes or escapes and throws IllegalArgumentException; Brigadier reads both
     * and throws CommandSyntaxException.
     */
    public String readString() {
        if (!canRead() || peek() != '"') return readUnquotedString();
        int end = string.indexOf('"', cursor + 1);
        if (end < 0) throw new IllegalArgumentException("Unclosed quoted string");
        String value = string.substring(cursor + 1, end);
        cursor = end + 1;
        return value;
    }
}
