/*
 * Guesses which kit the local player is using from the inventory and worn armor, and writes the
 * guess into the config as the shown kit on each client tick. detectKit tests rules in a fixed
 * order and returns the first match. It falls back to the configured shownKit when auto detection
 * is off, there is no player, or nothing matches. tick compares the result with
 * TierTaggerConfig.prefered(); if they differ, it saves the config and shows an overlay message.
 * init registers tick with the end-of-tick event.
 */
package net.renralor.tiertagger.util;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.alchemy.PotionContents;
import net.renralor.tiertagger.TierTaggerFlowPVP;
import net.renralor.tiertagger.config.TierTaggerConfig;

public class KitDetector {

    public static String detectKit() {
        if (!TierTaggerFlowPVP.config.getBoolean("autoKit")) {
            return TierTaggerFlowPVP.config.getString("shownKit");
        }
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return TierTaggerFlowPVP.config.getString("shownKit");
        Inventory inv = player.getInventory();

        // This check comes first, so any inventory holding an end crystal is VANILLA, whatever the
        // armor.
        if (hasItem(inv, Items.END_CRYSTAL)) return "VANILLA";

        boolean fullDiamond = hasFullArmor(player, "diamond");
        boolean fullNetherite = hasFullArmor(player, "netherite");
        boolean hasCobwebs = hasItem(inv, Items.COBWEB);
        boolean hasWater = hasItem(inv, Items.WATER_BUCKET);
        boolean hasDiaSword = hasItem(inv, Items.DIAMOND_SWORD);
        boolean hasNetheriteSword = hasItem(inv, Items.NETHERITE_SWORD);
        boolean hasDiaAxe = hasItem(inv, Items.DIAMOND_AXE);
        boolean hasNetheriteAxe = hasItem(inv, Items.NETHERITE_AXE);

        // countItem counts slots, so this needs maces in at least two separate slots.
        if (fullNetherite && countItem(inv, Items.MACE) >= 2 && hasItem(inv, Items.ELYTRA) && hasItem(inv, Items.WIND_CHARGE) && hasNetheriteAxe && hasNetheriteSword) {
            return "MACE";
        }

        // The test is "at least" this amplifier, so stronger healing potions also qualify.
        boolean hasHeal2 = hasSpecificPotion(inv, MobEffects.INSTANT_HEALTH, 1); // amp 1 = Heal II

        // With Heal II but neither armor-and-sword pair, detection falls through to the later
        // rules.
        if (hasHeal2) {
            if (fullNetherite && hasNetheriteSword) {
                return "NETHERITE_OP";
            }
            if (fullDiamond && hasDiaSword) {
                return "DIAMOND_POT";
            }
        }


        // Order matters here: a full-diamond player with Heal II and a diamond sword has already
        // been classed as DIAMOND_POT.
        if (fullDiamond && hasWater && hasCobwebs && hasItem(inv, Items.CHORUS_FRUIT)) {
            return "DIAMOND_SMP";
        }

        // Needs two slots with netherite swords, no cobwebs, and both Strength II and Speed II
        // potions.
        if (fullNetherite && countItem(inv, Items.NETHERITE_SWORD) >= 2 && !hasCobwebs) {
            if (hasSpecificPotion(inv, MobEffects.STRENGTH, 1) && hasSpecificPotion(inv, MobEffects.SPEED, 1)) {
                return "SMP";
            }
        }

        // UHC checks no armor. Because it comes before AXE and SWORD, a full-diamond player
        // carrying a diamond sword, axe and pickaxe is classed as UHC.
        if ((hasDiaAxe || hasNetheriteAxe) && hasItem(inv, Items.DIAMOND_PICKAXE) && hasItem(inv, Items.DIAMOND_SWORD))
            return "UHC";

        if (fullDiamond && hasDiaSword && hasDiaAxe &&
                hasItem(inv, Items.SHIELD) && hasItem(inv, Items.CROSSBOW) && hasItem(inv, Items.BOW)) {
            return "AXE";
        }

        // This is the broadest rule and catches any full-diamond player with a diamond sword who
        // matched nothing earlier.
        if (fullDiamond && hasDiaSword) {
            return "SWORD";
        }

        return TierTaggerFlowPVP.config.getString("shownKit");
    }

    private static boolean hasSpecificPotion(Inventory inv, Holder<MobEffect> effectHolder, int minAmplifier) {
        // Scans every slot by index, inspecting only potion items.
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (stack.getItem() instanceof PotionItem) {
                // Potion stacks without contents are skipped, not treated as a match.
                PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
                if (contents != null) {
                    for (MobEffectInstance effect : contents.getAllEffects()) {
                        if (effect.getEffect().equals(effectHolder) && effect.getAmplifier() >= minAmplifier) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private static boolean hasItem(Inventory inv, Item item) {
        return inv.contains((stack) -> stack.is(item));
    }

    private static int countItem(Inventory inv, Item item) {
        int count = 0;
        // Counts matching slots, not items, so one stack of two maces counts as 1.
        for (int i = 0; i < inv.getContainerSize(); i++) {
            if (inv.getItem(i).is(item)) count++;
        }
        return count;
    }

    private static boolean hasFullArmor(Player player, String material) {
        // Lowercasing lets callers pass the material in any case. All four armor slots must match.
        String mat = material.toLowerCase();
        return isMaterial(player.getItemBySlot(EquipmentSlot.HEAD), mat) &&
                isMaterial(player.getItemBySlot(EquipmentSlot.CHEST), mat) &&
                isMaterial(player.getItemBySlot(EquipmentSlot.LEGS), mat) &&
                isMaterial(player.getItemBySlot(EquipmentSlot.FEET), mat);
    }

    private static boolean isMaterial(ItemStack stack, String material) {
        // An empty armor slot means the set is not complete.
        if (stack.isEmpty()) return false;
        String itemName = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
        // Substring test on the registry path without the namespace; for example, "diamond"
        // matches "diamond_helmet".
        return itemName.contains(material);
    }

    public static void tick() {
        if (TierTaggerFlowPVP.config.getBoolean("autoKit")) {
            String detectedKit = KitDetector.detectKit();
            // Writes and saves only when the detection differs from prefered(). Otherwise the tick
            // does nothing beyond the detection itself.
            if (!detectedKit.equals(TierTaggerConfig.prefered())) {
                TierTaggerFlowPVP.config.set("shownKit", detectedKit);
                TierTaggerFlowPVP.config.save();
                // The overlay shows the translated prefix, then the kit name in a second colour,
                // both bold.
                Minecraft.getInstance().player.sendOverlayMessage(Component.translatable("tier-tagger-flow-pvp.auto_changed_kit").withStyle(ChatFormatting.BOLD).withColor(0x6CE4FD).append(Component.literal(detectedKit).withColor(0xDF80FE).withStyle(ChatFormatting.BOLD)));
            }
        }
    }

    public static void init() {
        // Each registration adds another listener, so calling init twice would run tick twice per
        // client tick.
        ClientTickEvents.END_CLIENT_TICK.register(minecraft -> KitDetector.tick());
    }
}
