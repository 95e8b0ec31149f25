// Stand-in for Minecraft's PlayerTabOverlay: the name the tab list shows for a player, with the mods' mixins applied.
package net.minecraft.client.gui.components;

import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import standin.Mixins;

/**
 * Unlike Minecraft, the entry's tab display name and team are ignored.
 */
public class PlayerTabOverlay {
    public Component getNameForDisplay(PlayerInfo info) {
        Component name = Component.literal(info.getProfile().name());
        return Mixins.inject(PlayerTabOverlay.class, "getNameForDisplay", "RETURN", name, info);
    }
}
