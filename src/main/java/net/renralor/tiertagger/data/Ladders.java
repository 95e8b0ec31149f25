/*
 * Holds the ladder name constants and a fixed list of all nine in declaration order. The list
 * holds the strings as they were at class load, so reassigning a field later leaves it unchanged.
 */
package net.renralor.tiertagger.data;

import java.util.List;

public class Ladders {
    public static String sword = "SWORD";
    public static String axe = "AXE";
    public static String uhc = "UHC";
    public static String vanilla = "VANILLA";
    public static String mace = "MACE";
    public static String diamond_pot = "DIAMOND_POT";
    public static String netherite_op = "NETHERITE_OP";
    public static String smp = "SMP";
    public static String diamond_smp = "DIAMOND_SMP";

    public static final List<String> ladders = List.of(sword, axe, uhc, vanilla, mace, diamond_pot, netherite_op, smp, diamond_smp);
}
