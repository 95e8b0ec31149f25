// Stand-in for Minecraft's LocalPlayer: the player at this client; overlay messages are reported by the game.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(GameProfile profile) {
        super(profile);
    }

    public void sendOverlayMessage(Component message) {
        Minecraft.getInstance().report("[overlay] " + message.getString());
    }
}
