/*
 * Prefixes rendered name tags with a player's rating for the preferred kit, matching the tag text
 * against cached stats by name token.
 */
package net.renralor.tiertagger.mixin;

import java.util.Arrays;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.renralor.tiertagger.config.TierTaggerConfig;
import net.renralor.tiertagger.data.DataCache;
import net.renralor.tiertagger.data.PlayerStats;
import net.renralor.tiertagger.util.Kits;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityRenderer.class)
public class NametagDisplayMixin<T extends Entity, S extends EntityRenderState> {

    /**
     * TAIL runs after the vanilla method has filled state.nameTag, so the tag can be read and
     * replaced.
     */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void extractRenderState(Entity entity, EntityRenderState state, float partialTicks, CallbackInfo ci) {
        if (state.nameTag == null) return;
        // Strips § formatting codes; splitting on non-word runs turns "[VIP] Steve_12" into "",
        // "VIP", "Steve_12", and the first cache key equal to a whole token wins, so text around
        // the name doesn't block the match.
        String name = state.nameTag.getString().replaceAll("§[0-9a-fk-or]", "");
        String foundKey = DataCache.cache.keySet().stream()
                .filter(Arrays.asList(name.split("\\W+"))::contains)
                .findFirst()
                .orElse(null);
        if (foundKey == null) return;
        PlayerStats player = DataCache.cache.get(foundKey);

        if (player == null || player.skillRatings.isEmpty()) return;
        Integer sr = player.getSRForKit(TierTaggerConfig.prefered());
        // A null or zero rating leaves the tag unchanged.
        if (sr == null || sr == 0) return;
        var kit = TierTaggerConfig.prefered();

        // For HIGHEST, the label becomes the first ladder, in map iteration order, whose rating
        // equals the value getSRForKit returned for HIGHEST.
        if (kit.equals("HIGHEST")) {
            for (Map.Entry<String, Integer> entry : player.skillRatings.entrySet()) {
                if (player.getSRForKit(kit) == entry.getValue().intValue()) {
                    kit = entry.getKey();
                    break;
                }
            }
        }
        state.nameTag = Component.empty().append(Kits.tag(sr, kit, state.nameTag));
    }
}
