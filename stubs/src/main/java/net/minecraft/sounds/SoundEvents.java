// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public class SoundEvents {
    /**
     * An Identifier here, not Minecraft's sound event holder.
     */
    public static final Identifier UI_BUTTON_CLICK = Identifier.withDefaultNamespace("ui.button.click");
}
