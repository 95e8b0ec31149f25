// Stand-in for Minecraft's game options (none of them are read by the mod).
package net.minecraft.client;

public class Options {
}
