/*
 * register creates the key mapping once; tick then handles its presses.
 */
package net.renralor.tiertagger.hotkey.keys;

public interface Key {
    void tick();
    void register();
}
