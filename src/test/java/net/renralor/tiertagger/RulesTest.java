package net.renralor.tiertagger;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.network.chat.Component;
import net.renralor.tiertagger.config.CustomConfig;
import net.renralor.tiertagger.data.AdvancedPlayerStats;
import net.renralor.tiertagger.data.DataCache;
import net.renralor.tiertagger.util.KitDetector;
import net.renralor.tiertagger.util.Kits;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static net.renralor.tiertagger.Game.act;
import static net.renralor.tiertagger.Game.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The rules and error paths the jobs rest on. */
class RulesTest {
    @BeforeEach
    void start() throws Exception {
        Game.boot();
        Game.reset();
    }

    @AfterEach
    void end() {
        Game.reset();
    }

    @Test
    void rankNamesAndColoursAtTheBandEdges() {
        // Names change at 100, 300 and 1275; past 2024 the name stays Diamond III while the colour
        // changes at 2025.
        assertEquals("Coal I", Kits.getFullRankName(99));
        assertEquals("Coal II", Kits.getFullRankName(100));
        assertEquals("Coal III", Kits.getFullRankName(299));
        assertEquals("Copper I", Kits.getFullRankName(300));
        assertEquals("Gold III", Kits.getFullRankName(1274));
        assertEquals("Emerald I", Kits.getFullRankName(1275));
        assertEquals("Diamond III", Kits.getFullRankName(2024));
        assertEquals("Diamond III", Kits.getFullRankName(2025));
        assertEquals(0x3D3D3D, Kits.getVisualColor(299));
        assertEquals(0xDE7E5D, Kits.getVisualColor(300));
        assertEquals(0xFCE838, Kits.getVisualColor(1274));
        assertEquals(0x17DD62, Kits.getVisualColor(1275));
        assertEquals(0x4BE7FF, Kits.getVisualColor(2024));
        assertEquals(0xAAAAAA, Kits.getVisualColor(2025));
    }

    /**
     * Sets the style in memory; tagTemplates restores the default in finally.
     */
    private static String tag(String style, int sr, String kit) {
        TierTaggerFlowPVP.config.set("rankStyle", style);
        return Kits.tag(sr, kit, Component.literal("Alex")).getString();
    }

    @Test
    void tagTemplates() {
        try {
            assertEquals("Alex \ue002 1500", tag("@nametag @icon @sr", 1500, "AXE"));
            // 1025 is Gold II, and with HIGHEST the given rating is still what is shown.
            assertEquals("[Gold II] Alex|", tag("[@rank] @nametag@icon", 1025, "HIGHEST"));
            assertEquals("SR: 42", tag("SR: @sr", 42, "SWORD"));
            // A style with no placeholder comes out unchanged.
            assertEquals("7", tag("7", 42, "SWORD"));
        } finally {
            TierTaggerFlowPVP.config.set("rankStyle", "@nametag @icon @sr");
        }
    }

    @Test
    void customConfigTakesAMissingEmptyOrUnreadableFileAsNew() throws Exception {
        Path dir = FabricLoader.getInstance().getConfigDir().resolve("rules");
        // Saving the missing file creates the rules folder, which the writes below need.
        CustomConfig missing = new CustomConfig("rules/missing.json");
        assertFalse(missing.existed);
        assertTrue(Files.exists(dir.resolve("missing.json")));
        Files.writeString(dir.resolve("garbage.json"), "shownKit: [SWORD");
        CustomConfig garbage = new CustomConfig("rules/garbage.json");
        assertFalse(garbage.existed);
        // Unparseable text gives an empty config, not an error.
        assertFalse(garbage.has("shownKit"));
        assertNull(garbage.getString("shownKit"));
        Files.writeString(dir.resolve("empty.json"), "");
        CustomConfig empty = new CustomConfig("rules/empty.json");
        assertFalse(empty.existed);
        assertFalse(empty.has("shownKit"));
    }

    /**
     * Actions add to the same inventory, so each expected kit is for everything given so far,
     * until clear.
     */
    private static String detect(String... actions) {
        for (String action : actions) {
            act(action);
        }
        return KitDetector.detectKit();
    }

    private static String[] wear(String material) {
        return new String[]{"wear " + material + "_helmet", "wear " + material + "_chestplate", "wear " + material + "_leggings", "wear " + material + "_boots"};
    }

    @Test
    void kitDetectorPriorities() {
        TierTaggerFlowPVP.config.set("autoKit", true);
        TierTaggerFlowPVP.config.set("shownKit", "MACE");
        assertEquals("MACE", detect(wear("diamond")));
        assertEquals("SWORD", detect("give diamond_sword"));
        assertEquals("AXE", detect("give diamond_axe", "give shield", "give crossbow", "give bow"));
        assertEquals("UHC", detect("give diamond_pickaxe"));
        assertEquals("DIAMOND_POT", detect("potion instant_health 2"));
        assertEquals("VANILLA", detect("give end_crystal"));
        act("clear");
        detect(wear("diamond"));
        assertEquals("DIAMOND_SMP", detect("give water_bucket", "give cobweb", "give chorus_fruit"));
        act("clear");
        detect(wear("netherite"));
        assertEquals("SMP", detect("give netherite_sword", "give netherite_sword", "potion strength 2", "potion speed 2", "potion instant_health 1"));
        // The client package's detector agrees.
        assertEquals("SMP", net.renralor.client.KitDetector.detectKit());
        assertEquals("NETHERITE_OP", detect("potion instant_health 2"));
        assertEquals("MACE", detect("give mace", "give mace", "give elytra", "give wind_charge", "give netherite_axe"));
        assertEquals("VANILLA", detect("give end_crystal"));
        // With autoKit off the shown kit is returned whatever is held.
        TierTaggerFlowPVP.config.set("autoKit", false);
        act("give end_crystal");
        TierTaggerFlowPVP.config.set("shownKit", "AXE");
        assertEquals("AXE", KitDetector.detectKit());
    }

    @Test
    void highestIsTheBestLadder() {
        act("join Alex " + Game.ALEX);
        // Waits for all three ladders, since a partial map could give a lower maximum.
        await(() -> DataCache.cache.containsKey("Alex") && DataCache.cache.get("Alex").skillRatings.size() == 3);
        assertEquals(1950, DataCache.cache.get("Alex").getSRForKit("HIGHEST"));
    }

    @Test
    void advancedStatsOfUnknownPlayerAndOfPlayerWithoutGames() {
        // Nobody ends in notFound; Newbie has no ladders, so the zero-games rule gives winRate 0.
        assertTrue(new AdvancedPlayerStats("Nobody").notFound);
        AdvancedPlayerStats newbie = new AdvancedPlayerStats("Newbie");
        assertFalse(newbie.notFound);
        assertTrue(newbie.statsPerLadder.isEmpty());
        assertEquals(0, newbie.winRate);
    }

    @Test
    void cycleKitsWrapsRoundAndStartsUnknownKitsFromSword() {
        // DIAMOND_SMP wraps to SWORD; HIGHEST, not a ladder, counts as SWORD, so the next is AXE.
        TierTaggerFlowPVP.config.set("shownKit", "DIAMOND_SMP");
        act("press " + Game.CYCLE);
        await(() -> "SWORD".equals(TierTaggerFlowPVP.config.getString("shownKit")));
        TierTaggerFlowPVP.config.set("shownKit", "HIGHEST");
        act("press " + Game.CYCLE);
        await(() -> "AXE".equals(TierTaggerFlowPVP.config.getString("shownKit")));
    }
}
