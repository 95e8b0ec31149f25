/*
 * Turns a kit name and skill rating into display text. icon maps a kit name to a glyph in a custom
 * font. tag builds a name tag by filling the placeholders of the configured rankStyle template.
 * getFullRankName and getVisualColor use the same band limits, and getSubRank splits each band
 * into thirds.
 */
package net.renralor.tiertagger.util;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FontDescription;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.renralor.tiertagger.TierTaggerFlowPVP;

public class Kits {

    private static final Style mainStyle = Style.EMPTY.withFont(new FontDescription.Resource(Identifier.parse("tiertags:tiertags")));
    /**
     * White is set explicitly, so the glyph does not take a colour inherited from a parent
     * component.
     */
    private static final Style resettedMainStyle = mainStyle.withColor(ChatFormatting.WHITE);

    public static Component icon(String gamemode) {
        MutableComponent component = switch (gamemode) {
            case "SWORD" -> Component.literal("\ue001").withStyle(resettedMainStyle);
            case "AXE" -> Component.literal("\ue002").withStyle(resettedMainStyle);
            case "UHC" -> Component.literal("\ue003").withStyle(resettedMainStyle);
            case "VANILLA" -> Component.literal("\ue004").withStyle(resettedMainStyle);
            case "MACE" -> Component.literal("\ue005").withStyle(resettedMainStyle);
            case "DIAMOND_POT" -> Component.literal("\ue006").withStyle(resettedMainStyle);
            case "NETHERITE_OP" -> Component.literal("\ue007").withStyle(resettedMainStyle);
            case "SMP" -> Component.literal("\ue008").withStyle(resettedMainStyle);
            case "DIAMOND_SMP" -> Component.literal("\ue009").withStyle(resettedMainStyle);
            // An unknown kit gets a plain "|" in the default font.
            default -> Component.literal("|");
        };
        return Component.empty().append(component);
    }

    public static Component tag(int SR, String kit, Component nametag) {

        String schema = TierTaggerFlowPVP.config.getString("rankStyle");

        MutableComponent finalComponent = Component.empty();

        // The lookahead and lookbehind split before and after each placeholder, keeping the
        // placeholders as separate pieces. For example, "@icon @sr" yields "@icon", " " and "@sr".
        String[] parts = schema.split("(?=@nametag|@icon|@sr|@rank)|(?<=@nametag|@icon|@sr|@rank)");

        for (String part : parts) {
            switch (part) {
                case "@nametag" -> finalComponent.append(nametag);
                case "@icon" -> finalComponent.append(Kits.icon(kit));
                // Both the number and the rank name are coloured by the rating's band.
                case "@sr" -> finalComponent.append(Component.literal(String.valueOf(SR)).withStyle(style -> style.withColor(getVisualColor(SR))));
                case "@rank" -> finalComponent.append(Component.literal(getFullRankName(SR)).withStyle(style -> style.withColor(getVisualColor(SR))));
                default -> {
                    // Empty pieces are dropped; any other text is copied literally.
                    if (!part.isEmpty()) finalComponent.append(Component.literal(part));
                }
            }
        }

        return finalComponent;
    }

    public static String getFullRankName(int SR) {
        // Coal, Copper and Iron are 300 wide, while Gold, Emerald and Diamond are 375 wide. For
        // example, 1000 is Gold with a step of 125, and 1000 is below 1025, so it gives "Gold I".
        // Negative ratings fall into Coal I.
        if (SR < 300) return "Coal " + getSubRank(SR, 0, 300);
        if (SR < 600) return "Copper " + getSubRank(SR, 300, 600);
        if (SR < 900) return "Iron " + getSubRank(SR, 600, 900);
        if (SR < 1275) return "Gold " + getSubRank(SR, 900, 1275);
        if (SR < 1650) return "Emerald " + getSubRank(SR, 1275, 1650);
        if (SR < 2025) return "Diamond " + getSubRank(SR, 1650, 2025);
        // Any rating of 2025 or more is named Diamond III.
        return "Diamond III";
    }

    public static int getVisualColor(int SR) {
        if (SR < 300) return 0x3D3D3D;
        if (SR < 600) return 0xDE7E5D;
        if (SR < 900) return 0xD9D9D9;
        if (SR < 1275) return 0xFCE838;
        if (SR < 1650) return 0x17DD62;
        if (SR < 2025) return 0x4BE7FF;
        // Ratings of 2025 or more get this grey, not the Diamond colour.
        return 0xAAAAAA;
    }

    public static String getSubRank(int sr, int min, int max) {
        // Integer division gives a third of the band: 100 for 300-wide bands and 125 for 375-wide
        // ones.
        int step = (max - min) / 3;
        if (sr < min + step) return "I";
        if (sr < min + (step * 2)) return "II";
        return "III";
    }
}
