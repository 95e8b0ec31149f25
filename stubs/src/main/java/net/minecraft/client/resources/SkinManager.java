// Stand-in for Minecraft's SkinManager: there is no skin server, so every player has the default skin.
package net.minecraft.client.resources;

import com.mojang.authlib.GameProfile;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.world.entity.player.PlayerSkin;

public class SkinManager {
    public Supplier<PlayerSkin> createLookup(GameProfile profile, boolean requireSecure) {
        return () -> DefaultPlayerSkin.get(profile);
    }

    public CompletableFuture<Optional<PlayerSkin>> get(GameProfile profile) {
        return CompletableFuture.completedFuture(Optional.of(DefaultPlayerSkin.get(profile)));
    }
}
