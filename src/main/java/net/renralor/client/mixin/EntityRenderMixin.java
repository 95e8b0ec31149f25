/*
 * Appends the player's rating for the preferred kit to the name tag each time an entity's render
 * state is built, using ratings cached by APIFetcher.
 */
package net.renralor.client.mixin;

import java.util.UUID;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.renralor.client.APIFetcher;
import net.renralor.client.Kits;
import net.renralor.client.PlayerSRs;
import net.renralor.client.Tag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * <p>Mixin for displaying tiers above players</p>
 */

@Mixin(EntityRenderer.class)
public abstract class EntityRenderMixin <T extends Entity, S extends EntityRenderState>{

    @Inject(method = "extractRenderState", at = @At("RETURN"))
    public void onExtractRenderState(T entity, S state, float partialTicks, CallbackInfo ci) {
        // Players are keyed by their own UUID; other entities are matched by display name through
        // the name-to-UUID map.
        UUID uuid = null;
        if (entity instanceof Player player) {
            uuid = player.getUUID();
        } else {
            String name = entity.getName().getString();
            uuid = APIFetcher.nameUUID.get(name);
            if (uuid == null) {
                // Requests the name lookup and skips this frame; once the entry exists, a later
                // frame adds the tag.
                APIFetcher.fetchByNameIfAbsent(name);
                return;
            }
        }

        APIFetcher.fetchIfAbsent(uuid);
        PlayerSRs SRs = APIFetcher.getCachedTiers(uuid);
        if (SRs == null) return;

        String kit = Kits.prefered();
        Integer sr = SRs.SRs.get(kit);
        // No rating for this kit, or a rating of -1, leaves the tag unchanged.
        if (sr == null || sr == -1) return;

        if (state.nameTag == null) return;
        // Copying keeps the original component untouched, so the appended tag lands only in this
        // render state.
        MutableComponent newName = state.nameTag.copy();
        newName.append(Tag.of(sr, kit));
        state.nameTag = newName;
    }
}
