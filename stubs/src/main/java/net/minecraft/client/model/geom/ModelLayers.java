// Stand-in for Minecraft's ModelLayers: the player model layers by name.
package net.minecraft.client.model.geom;

public class ModelLayers {
    public static final String PLAYER = "player";
    public static final String PLAYER_SLIM = "player_slim";
}
