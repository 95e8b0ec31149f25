// Stand-in for Minecraft's DefaultPlayerSkin: Steve's (wide) or Alex's (slim) skin, chosen by the uuid.
package net.minecraft.client.resources;

import com.mojang.authlib.GameProfile;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;

public class DefaultPlayerSkin {
    public static PlayerSkin get(GameProfile profile) {
        // Minecraft chooses among more default skins than these two.
        boolean slim = (profile.id().hashCode() & 1) == 1;
        Identifier texture = Identifier.withDefaultNamespace("textures/entity/player/" + (slim ? "slim/alex" : "wide/steve") + ".png");
        return new PlayerSkin(new PlayerSkin.Texture(texture, texture), slim ? PlayerModelType.SLIM : PlayerModelType.WIDE);
    }
}
