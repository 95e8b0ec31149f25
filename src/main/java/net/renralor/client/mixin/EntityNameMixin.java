/*
 * Appends a rating tag to player names by hooking the return of both the custom-name and
 * display-name getters of every entity. Both hooks share one helper, which leaves the name
 * untouched whenever the name, the cached ratings or the rating for the preferred kit is absent.
 */
package net.renralor.client.mixin;

import net.minecraft.network.chat.Component;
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
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class EntityNameMixin {

    @Inject(method = "getCustomName", at = @At("RETURN"), cancellable = true)
    private void onGetCustomName(CallbackInfoReturnable<Component> cir) {
        // Only players are changed; other entities keep their name as returned.
        if ((Object)this instanceof Player player) {
            modifyName(player, cir);
        }
    }

    @Inject(method = "getDisplayName", at = @At("RETURN"), cancellable = true)
    private void onGetDisplayName(CallbackInfoReturnable<Component> cir) {
        if ((Object)this instanceof Player player) {
            modifyName(player, cir);
        }
    }

    // Appends the player's cached tag for the preferred kit, if one is known
    private void modifyName(Player player, CallbackInfoReturnable<Component> cir) {

        Component original = cir.getReturnValue();
        // A null name gets no tag, so there is nothing to extend.
        if (original == null) return;

        PlayerSRs SRs = APIFetcher.getCachedTiers(player.getUUID());
        if (SRs == null) return;

        String kit = Kits.prefered();
        Integer sr = SRs.SRs.get(kit);
        // A rating of -1 is treated like a missing one, so no tag is added.
        if (sr == null || sr == -1) return;
        // Copying first keeps the component returned by the getter itself unchanged.
        MutableComponent newName = original.copy();
        newName.append(Tag.of(sr, kit));

        cir.setReturnValue(newName);
    }
}
