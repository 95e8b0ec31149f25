/*
 * Whenever the client level starts tracking a player entity, requests that player's stats unless
 * the cache already holds an entry under their name.
 */
package net.renralor.tiertagger.mixin;

import java.util.UUID;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.Entity;
import net.renralor.tiertagger.data.DataCache;
import net.renralor.tiertagger.data.PlayerStats;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.client.multiplayer.ClientLevel$EntityCallbacks")
public class PlayerSpawnMixin {

    /**
     * HEAD runs before the vanilla handling, on every tracking start, including a player coming
     * back into view.
     */
    @Inject(method = "onTrackingStart", at = @At("HEAD"))
    private void onTrackingStart(Entity entity, CallbackInfo ci) {
        if (entity instanceof AbstractClientPlayer player) {
            UUID uuid = player.getUUID();
            String username = player.getName().getString();
            // Keyed by username, so a known name is not requested again and later spawns reuse the
            // cached entry.
            if (DataCache.cache.containsKey(username)) {
                return;
            }

            // creating the stats object is enough, it fills DataCache itself
            new PlayerStats(uuid.toString(), username);
        }
    }
}
