/*
 * Prefixes tab-list names with the player's rating for the preferred kit, choosing the kit label
 * the same way as the name tag mixin.
 */
package net.renralor.tiertagger.mixin;

import java.util.Map;

import net.minecraft.client.gui.components.PlayerTabOverlay;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.renralor.tiertagger.config.TierTaggerConfig;
import net.renralor.tiertagger.data.DataCache;
import net.renralor.tiertagger.data.PlayerStats;
import net.renralor.tiertagger.util.Kits;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlayerTabOverlay.class)
public class TabListMixin {

    /**
     * RETURN with cancellable lets the vanilla result be read through getReturnValue and replaced.
     */
    @Inject(method = "getNameForDisplay",
            at = @At("RETURN"), cancellable = true)
    private void getNameForDisplay(PlayerInfo playerInfo, CallbackInfoReturnable<Component> cir) {
        String name = playerInfo.getProfile().name();
        // Looked up by exact profile name, unlike the token match on name tags.
        PlayerStats player = DataCache.cache.get(name);
        if (player == null || player.skillRatings.isEmpty()) return;
        Integer sr = player.getSRForKit(TierTaggerConfig.prefered());
        if (sr == null || sr == 0) return;
        var kit = TierTaggerConfig.prefered();

        // HIGHEST is swapped for the first ladder, in map iteration order, whose rating equals the
        // one returned for HIGHEST, so Kits.tag gets that ladder's name.
        if (kit.equals("HIGHEST")) {
            for (Map.Entry<String, Integer> entry : player.skillRatings.entrySet()) {
                if (player.getSRForKit(kit) == entry.getValue().intValue()) {
                    kit = entry.getKey();
                    break;
                }
            }
        }
        cir.setReturnValue(Component.empty().append(Kits.tag(sr, kit, cir.getReturnValue())));
    }
}
