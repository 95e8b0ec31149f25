// Stand-in for Fabric API's FabricClientCommandSource: who runs a client command.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.client.player.LocalPlayer;

public interface FabricClientCommandSource {
    LocalPlayer getPlayer();
}
