// Stand-in for Minecraft's EquipmentSlot: the armour slots.
package net.minecraft.world.entity;

/**
 * Armour slots only; Minecraft also has MAINHAND, OFFHAND and BODY.
 */
public enum EquipmentSlot {
    HEAD,
    CHEST,
    LEGS,
    FEET
}
