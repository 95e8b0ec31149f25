// Stand-in for Minecraft's MobEffectInstance: an effect, how long and how strong (amplifier 1 is level II).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private final int amplifier;

    /**
     * Duration is dropped here; Minecraft's MobEffectInstance keeps it.
     */
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getAmplifier() {
        return amplifier;
    }
}
