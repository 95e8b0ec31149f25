// Stand-in for Brigadier's ArgumentType: reads one argument's value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;

public interface ArgumentType<T> {
    /**
     * Brigadier's parse may throw CommandSyntaxException.
     */
    T parse(StringReader reader);
}
