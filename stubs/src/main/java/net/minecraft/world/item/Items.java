// Stand-in for Minecraft's Items: the items of the FlowPvP kits, registered by name.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class Items {
    /**
     * BuiltInRegistries.ITEM stays empty until this class is loaded, since registration happens
     * only in these initialisers.
     */
    public static final Item END_CRYSTAL = register("end_crystal", new Item());
    public static final Item COBWEB = register("cobweb", new Item());
    public static final Item WATER_BUCKET = register("water_bucket", new Item());
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item());
    public static final Item NETHERITE_SWORD = register("netherite_sword", new Item());
    public static final Item DIAMOND_AXE = register("diamond_axe", new Item());
    public static final Item NETHERITE_AXE = register("netherite_axe", new Item());
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item());
    public static final Item MACE = register("mace", new Item());
    public static final Item ELYTRA = register("elytra", new Item());
    public static final Item WIND_CHARGE = register("wind_charge", new Item());
    public static final Item CHORUS_FRUIT = register("chorus_fruit", new Item());
    public static final Item SHIELD = register("shield", new Item());
    public static final Item CROSSBOW = register("crossbow", new Item());
    public static final Item BOW = register("bow", new Item());
    public static final Item POTION = register("potion", new PotionItem());
    public static final Item SPLASH_POTION = register("splash_potion", new PotionItem());

    static {
        // The armour pieces get no constants here, unlike Minecraft; reach them through
        // BuiltInRegistries.ITEM by id, such as minecraft:diamond_helmet.
        for (String material : new String[]{"diamond", "netherite"}) {
            for (String piece : new String[]{"helmet", "chestplate", "leggings", "boots"}) {
                register(material + "_" + piece, new Item());
            }
        }
    }

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(name), item);
    }
}
