/*
 * Holds the kit identifier strings shared by detection, config and rating lookup, and turns a kit
 * name into a one-character chat component drawn with the mod's tiertags font. prefered returns
 * the kit currently chosen in the config.
 */
package net.renralor.client;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FontDescription;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;

public class Kits {
    private static Style mainStyle = Style.EMPTY.withFont(new FontDescription.Resource(Identifier.parse("tiertags:tiertags")));
    /**
     * An explicit white colour means the icon does not take on the colour of the text it is
     * appended to.
     */
    private static Style resettedMainStyle = mainStyle.withColor(ChatFormatting.WHITE);

    public static String SWORD = "SWORD";
    public static String AXE = "AXE";
    public static String UHC = "UHC";
    public static String MACE = "MACE";
    public static String NETHERITE_OP = "NETHERITE_OP";
    public static String DIAMOND_POT = "DIAMOND_POT";
    /**
     * The constant name differs from its value: NETHERITE_SMP is stored and looked up as SMP,
     * which is what the config list and the icon switch use.
     */
    public static String NETHERITE_SMP = "SMP";
    public static String DIAMOND_SMP = "DIAMOND_SMP";
    public static String VANILLA = "VANILLA";

    public static String prefered() {
        return TierTaggerFlowPVPClient.config.getString("shownKit");
    }

    public static Component icon(String kit) {
        MutableComponent component;

        // Cases are the literal kit values, so SMP here is NETHERITE_SMP; each known kit gets its
        // own character in the tiertags font.
        switch (kit) {
            case "SWORD":
                component = Component.literal("\uE001").withStyle(resettedMainStyle);
                break;
            case "AXE":
                component = Component.literal("\uE002").withStyle(resettedMainStyle);
                break;
            case "UHC":
                component = Component.literal("\uE003").withStyle(resettedMainStyle);
                break;
            case "VANILLA":
                component = Component.literal("\uE004").withStyle(resettedMainStyle);
                break;
            case "MACE":
                component = Component.literal("\uE005").withStyle(resettedMainStyle);
                break;
            case "DIAMOND_POT":
                component = Component.literal("\uE006").withStyle(resettedMainStyle);
                break;
            case "NETHERITE_OP":
                component = Component.literal("\uE007").withStyle(resettedMainStyle);
                break;
            case "SMP":
                component = Component.literal("\uE008").withStyle(resettedMainStyle);
                break;
            case "DIAMOND_SMP":
                component = Component.literal("\uE009").withStyle(resettedMainStyle);
                break;
            default:
                // Any other kit name renders a plain bar without the custom font.
                component = Component.literal("|");
        }

        return component;
    }
}
