// Stand-in for Minecraft's PlayerSkin: the body texture and the model type.
package net.minecraft.world.entity.player;

import net.minecraft.resources.Identifier;

public record PlayerSkin(Texture body, PlayerModelType model) {
    public record Texture(Identifier id, Identifier texturePath) {
    }
}
