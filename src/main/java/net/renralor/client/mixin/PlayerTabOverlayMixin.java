/*
 * Adds the preferred kit's rating after each name in the player list by replacing the value
 * getNameForDisplay returns.
 */
package net.renralor.client.mixin;

import java.util.UUID;

import net.minecraft.client.gui.components.PlayerTabOverlay;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.renralor.client.APIFetcher;
import net.renralor.client.Kits;
import net.renralor.client.PlayerSRs;
import net.renralor.client.Tag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * <p>Mixin for displaying tiers in the player list</p>
 */

@Mixin(PlayerTabOverlay.class)
public class PlayerTabOverlayMixin {

    @Inject(method = "getNameForDisplay", at = @At("RETURN"), cancellable = true)
    private void onGetNameForDisplay(PlayerInfo playerInfo, CallbackInfoReturnable<Component> cir) {
        UUID uuid = playerInfo.getProfile().id();
        // Requests the ratings when they are absent; while the cache has none, the method returns
        // and the vanilla name stays.
        APIFetcher.fetchIfAbsent(uuid);
        PlayerSRs SRs = APIFetcher.getCachedTiers(uuid);
        if (SRs == null) return;

        String kit = Kits.prefered();
        Integer sr = SRs.SRs.get(kit);

        if (sr == null || sr == -1) return;
        Component originalName = cir.getReturnValue();
        // A null name falls back to the profile name, so the tag still has text to follow.
        if (originalName == null) {
            originalName = Component.literal(playerInfo.getProfile().name());
        }

        MutableComponent finalName = originalName.copy();
        finalName.append(Tag.of(sr, kit));

        // Replacing the return value relies on the injection being declared with cancellable =
        // true.
        cir.setReturnValue(finalName);
    }
}
