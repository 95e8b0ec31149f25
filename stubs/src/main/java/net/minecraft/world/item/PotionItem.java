// Stand-in for Minecraft's PotionItem.
package net.minecraft.world.item;

public class PotionItem extends Item {
}
