// Stand-in for Minecraft's MobEffects: the effects the kit detector looks for, also by name for the stand-in game.
package net.minecraft.world.effect;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class MobEffects {
    public static final Map<String, Holder<MobEffect>> BY_NAME = new HashMap<>();
    public static final Holder<MobEffect> SPEED = register("speed");
    public static final Holder<MobEffect> STRENGTH = register("strength");
    public static final Holder<MobEffect> INSTANT_HEALTH = register("instant_health");

    private static Holder<MobEffect> register(String name) {
        Holder<MobEffect> effect = Holder.direct(new MobEffect(name));
        BY_NAME.put(name, effect);
        return effect;
    }
}
