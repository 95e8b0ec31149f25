/*
 * Guesses which PvP kit the local player is using from their inventory and worn armour, so the
 * matching rating can be shown. With automatic detection off or no player present it returns the
 * configured kit, and it falls back to that same kit when no rule matches. Rules are checked in a
 * fixed order and the first match wins, so more specific loadouts are tested before looser ones
 * such as sword.
 */
package net.renralor.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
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

public class KitDetector {
    public static String detectKit() {
        if (!TierTaggerFlowPVPClient.config.getBoolean("autoKit")) return TierTaggerFlowPVPClient.config.getString("shownKit");

        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return TierTaggerFlowPVPClient.config.getString("shownKit");

        Inventory inv = player.getInventory();

        // An end crystal anywhere in the inventory decides VANILLA before armour is even checked.
        if (hasItem(inv, Items.END_CRYSTAL))
            return Kits.VANILLA;

        boolean fullDiamond = hasFullArmor(player, "diamond");
        boolean fullNetherite = hasFullArmor(player, "netherite");

        boolean hasCobwebs = hasItem(inv, Items.COBWEB);
        boolean hasWater = hasItem(inv, Items.WATER_BUCKET);

        boolean hasDiaSword = hasItem(inv, Items.DIAMOND_SWORD);
        boolean hasNetheriteSword = hasItem(inv, Items.NETHERITE_SWORD);
        boolean hasDiaAxe = hasItem(inv, Items.DIAMOND_AXE);
        boolean hasNetheriteAxe = hasItem(inv, Items.NETHERITE_AXE);

        // Example: full netherite, two mace stacks, an elytra, wind charges, a netherite axe and a
        // netherite sword gives MACE; a single mace stack fails the count and falls through to
        // later rules.
        if (fullNetherite && countItem(inv, Items.MACE) >= 2 &&
                hasItem(inv, Items.ELYTRA) && hasItem(inv, Items.WIND_CHARGE) &&
                hasNetheriteAxe && hasNetheriteSword) {

            return Kits.MACE;
        }

        // Amplifier 1 or more means level II or stronger; netherite is tested before diamond, and
        // a heal potion without the matching sword falls through to the later rules.
        boolean hasHealPotion = hasSpecificPotion(inv, MobEffects.INSTANT_HEALTH, 1);
        if (hasHealPotion) {
            if (fullNetherite && hasNetheriteSword) return Kits.NETHERITE_OP;
            if (fullDiamond && hasDiaSword) return Kits.DIAMOND_POT;
        }

        if (fullDiamond && hasWater && hasCobwebs && hasItem(inv, Items.CHORUS_FRUIT)) return Kits.DIAMOND_SMP;
        if (fullNetherite && countItem(inv, Items.NETHERITE_SWORD) >= 2 &&
                !hasCobwebs &&
                hasSpecificPotion(inv, MobEffects.STRENGTH, 1) &&
                hasSpecificPotion(inv, MobEffects.SPEED, 1)) {
            return Kits.NETHERITE_SMP;
        }


        // The UHC test needs no armour and runs before AXE and SWORD, so a diamond player carrying
        // an axe, a diamond pickaxe and a diamond sword is reported as UHC rather than AXE.
        if ((hasDiaAxe || hasNetheriteAxe) &&
                hasItem(inv, Items.DIAMOND_PICKAXE) &&
                hasItem(inv, Items.DIAMOND_SWORD)) {
            return Kits.UHC;
        }

        if (fullDiamond && hasDiaSword && hasDiaAxe &&
                hasItem(inv, Items.SHIELD) &&
                hasItem(inv, Items.CROSSBOW) &&
                hasItem(inv, Items.BOW)) {
            return Kits.AXE;
        }

        if (fullDiamond && hasDiaSword) return Kits.SWORD;

        return TierTaggerFlowPVPClient.config.getString("shownKit");
    }

    private static boolean hasSpecificPotion(Inventory inv, Holder<MobEffect> effect, int amplifier) {
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (stack.getItem() instanceof PotionItem) {
                // Potion items without contents data are skipped.
                PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
                if (contents != null) {
                    for (MobEffectInstance instance : contents.getAllEffects()) {
                        if (instance.getEffect().equals(effect)) {
                            if (instance.getAmplifier() >= amplifier) return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private static boolean hasItem(Inventory inv, Item item) {
        return inv.contains(stack -> stack.is(item));
    }

    /**
     * Counts slots holding the item, not items, so a stack of 64 counts once; two maces therefore
     * means two separate slots.
     */
    private static int countItem(Inventory inv, Item item) {
        int count = 0;
        for (int i = 0; i < inv.getContainerSize(); i++) {
            if (inv.getItem(i).is(item)) count++;
        }
        return count;
    }

    private static boolean hasFullArmor(Player player, String material) {
        String mat = material.toLowerCase();
        // All four slots must match; an empty slot fails the whole check.
        return isMaterial(player.getItemBySlot(EquipmentSlot.HEAD), mat) &&
                isMaterial(player.getItemBySlot(EquipmentSlot.CHEST), mat) &&
                isMaterial(player.getItemBySlot(EquipmentSlot.LEGS), mat) &&
                isMaterial(player.getItemBySlot(EquipmentSlot.FEET), mat);
    }

    private static boolean isMaterial(ItemStack stack, String material) {
        if (stack.isEmpty()) return false;
        // Matches by substring of the registry path, so for example diamond_helmet matches the
        // material diamond.
        String itemName = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
        return itemName.contains(material);
    }
}
