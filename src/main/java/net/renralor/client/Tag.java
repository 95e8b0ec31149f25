/*
 * Passes a rating and kit to Kits.tag, with an empty component as the third argument.
 */
package net.renralor.client;

import net.minecraft.network.chat.Component;

public class Tag {
    public static Component of(int sr, String kit) {
        return net.renralor.tiertagger.util.Kits.tag(sr, kit, Component.empty());
    }
}
