/*
 * Runs end-to-end tests of the mod in the game that Game boots, each acting as a player would and
 * then checking the config, DataCache, the open screen, or the overlay and browser reports. All
 * tests share one game, one local FlowPvP server and one DataCache that is never cleared, so
 * ratings fetched in one test remain for the next. Each test therefore starts from Game.reset with
 * shownKit SWORD and the default rankStyle, and waits with await before checking anything fetched
 * in the background.
 */
package net.renralor.tiertagger;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.nio.file.Files;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.renralor.client.APIFetcher;
import net.renralor.client.TierTaggerFlowPVPClient;
import net.renralor.client.mixin.EntityRenderMixin;
import net.renralor.tiertagger.data.DataCache;
import net.renralor.tiertagger.screen.ConfigScreen;
import net.renralor.tiertagger.screen.LoadingScreen;
import net.renralor.tiertagger.screen.NameTagConfigScreen;
import net.renralor.tiertagger.screen.StatsScreen;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static net.renralor.tiertagger.Game.act;
import static net.renralor.tiertagger.Game.await;
import static net.renralor.tiertagger.Game.awaitReport;
import static net.renralor.tiertagger.Game.clickOn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** One test a job of the design, each done as a player would in the stand-in game. */
class JobsTest {
    private final Minecraft mc = Minecraft.getInstance();

    @BeforeEach
    void start() throws Exception {
        // boot returns at once after its first call, so only the first test starts the server and
        // the game.
        Game.boot();
        Game.reset();
        // Other tests change these keys; fixing them here keeps expected tags, such as Steve's
        // SWORD rating 2100, valid.
        TierTaggerFlowPVP.config.set("shownKit", "SWORD");
        TierTaggerFlowPVP.config.set("rankStyle", "@nametag @icon @sr");
    }

    @AfterEach
    void end() {
        Game.reset();
    }

    /**
     * A cache entry alone is not enough, because PlayerStats adds the entry before its background
     * fetch puts in any rating.
     */
    private static void awaitRatings(String name) {
        await(() -> DataCache.cache.containsKey(name) && !DataCache.cache.get(name).skillRatings.isEmpty());
    }

    @Test
    void startLoadsTheModAndWritesTheDefaults() {
        assertSame(TierTaggerFlowPVPClient.config, TierTaggerFlowPVP.config);
        assertTrue(KeyMapping.ALL.containsKey(Game.CYCLE) && KeyMapping.ALL.containsKey(Game.STATS));
        // startConfig was read at boot, before any test set a key, so it holds the defaults the
        // mod wrote.
        JsonObject written = JsonParser.parseString(Game.startConfig).getAsJsonObject();
        assertEquals("SWORD", written.get("shownKit").getAsString());
        assertFalse(written.get("autoKit").getAsBoolean());
        assertEquals("@nametag @icon @sr", written.get("rankStyle").getAsString());
    }

    @Test
    void ratingsAreFetchedWhenAPlayerComesIntoView() {
        act("join Notch " + Game.NOTCH);
        awaitRatings("Notch");
        // awaitRatings returns after the first rating lands, but ratings are put in one ladder at
        // a time, so this waits for both.
        await(() -> DataCache.cache.get("Notch").skillRatings.size() == 2);
        assertEquals(2240, DataCache.cache.get("Notch").skillRatings.get("VANILLA"));
        assertEquals(1100, DataCache.cache.get("Notch").skillRatings.get("UHC"));
    }

    @Test
    void nameTagShowsTheTagOfTheShownKit() {
        act("join Alex " + Game.ALEX);
        // Steve is the local player, and both fetches must finish before the tags line can show
        // ratings.
        awaitRatings("Steve");
        awaitRatings("Alex");
        assertTrue(act("tags").contains("name tag: Steve \ue001 2100\n"));
        // A UUID the server has no ratings for still gets a cache entry, so the wait checks only
        // containsKey, and the tag must be the bare name.
        act("join MrSteve 00000000-0000-0000-0000-000000000001");
        await(() -> DataCache.cache.containsKey("MrSteve"));
        assertTrue(act("tags").contains("name tag: MrSteve\n"));
        // Calls the mixin directly with a render state whose nameTag is null; the second call runs
        // after APIFetcher has cached Steve's tiers, and the tag must still stay null.
        EntityRenderMixin<Entity, EntityRenderState> earlier = new EntityRenderMixin<>() {};
        EntityRenderState hidden = new EntityRenderState();
        LocalPlayer steve = Minecraft.getInstance().player;
        earlier.onExtractRenderState(steve, hidden, 0, null);
        await(() -> APIFetcher.getCachedTiers(steve.getUUID()) != null);
        earlier.onExtractRenderState(steve, hidden, 0, null);
        assertNull(hidden.nameTag);
        // HIGHEST takes Alex's largest rating, the Netherite OP 1950 that the tiertags screen also
        // shows.
        TierTaggerFlowPVP.config.set("shownKit", "HIGHEST");
        assertTrue(act("tags").contains("name tag: Alex \ue007 1950\n"));
    }

    @Test
    void tabListShowsTheSameTag() {
        TierTaggerFlowPVP.config.set("shownKit", "AXE");
        awaitRatings("Steve");
        assertTrue(act("tab").contains("tab: Steve \ue002 1234\n"));
    }

    @Test
    void cycleKitsKeyShowsAndSavesTheNextLadder() throws Exception {
        // MACE follows VANILLA in Ladders.ladders; the new kit must be reported, set in the config
        // and written to the config file.
        TierTaggerFlowPVP.config.set("shownKit", "VANILLA");
        act("press " + Game.CYCLE);
        awaitReport("[overlay] Shown kit: MACE");
        assertEquals("MACE", TierTaggerFlowPVP.config.getString("shownKit"));
        assertTrue(Files.readString(Game.configFile()).contains("\"MACE\""));
    }

    @Test
    void showOwnStatsKeyOpensTheStatsScreen() {
        act("press " + Game.STATS);
        // The key shows a LoadingScreen first and a StatsScreen after the load; awaiting both in
        // turn checks that order.
        await(() -> mc.screen instanceof LoadingScreen);
        await(() -> mc.screen instanceof StatsScreen);
        String overall = act("screen");
        assertTrue(overall.contains("\"Steve\"") && overall.contains("\"1595\"") && overall.contains("\"Emerald III\""));
        // These clicks hit buttons by fixed coordinates, so moving StatsScreen's widgets breaks
        // these steps.
        act("click 172 15");
        String sword = act("screen");
        assertTrue(sword.contains("\"Skill rating history\"") && sword.contains("\"Diamond III\"") && sword.contains("\"152\""));
        // Two 30-pixel drags, the second coming after a release with no new click, must end at yaw
        // 52.0 and pitch -10.0.
        act("click 50 100");
        act("drag 50 100 30 0");
        act("release 50 100");
        act("drag 50 100 30 0");
        assertTrue(act("screen").contains("yaw 52.0 pitch -10.0"));
    }

    @Test
    void showOwnStatsKeyTellsAPlayerTheApiDoesNotKnow() {
        LocalPlayer steve = mc.player;
        // A random UUID that the server does not know; the finally block puts Steve back so later
        // tests keep their local player.
        mc.player = new LocalPlayer(new GameProfile(UUID.randomUUID(), "Nobody"));
        try {
            act("press " + Game.STATS);
            awaitReport("[overlay] No FlowPvP stats found for this player");
            await(() -> mc.screen instanceof StatsScreen);
            assertTrue(act("screen").contains("\"Nobody\""));
        } finally {
            mc.player = steve;
        }
    }

    @Test
    void autoKitDetectionChoosesTheShownKit() {
        // With autoKit on, carrying an axe, a pickaxe and a sword must be detected as UHC and
        // saved as the shown kit.
        TierTaggerFlowPVP.config.set("autoKit", true);
        for (String item : new String[]{"diamond_axe", "diamond_pickaxe", "diamond_sword"}) {
            act("give " + item);
        }
        awaitReport("[overlay] Kit detected: UHC");
        assertEquals("UHC", TierTaggerFlowPVP.config.getString("shownKit"));
    }

    @Test
    void modMenuOpensTheConfigScreen() {
        TierTaggerFlowPVP.config.set("shownKit", "DIAMOND_SMP");
        act("modmenu");
        assertInstanceOf(ConfigScreen.class, mc.screen);
        // DIAMOND_SMP is last in Ladders.ladders, so the kit button wraps to HIGHEST.
        clickOn("Kit: DIAMOND_SMP");
        assertEquals("HIGHEST", TierTaggerFlowPVP.config.getString("shownKit"));
        clickOn("Auto kit detection: OFF");
        assertTrue(TierTaggerFlowPVP.config.getBoolean("autoKit"));
        clickOn("Auto kit detection: ON");
        assertFalse(TierTaggerFlowPVP.config.getBoolean("autoKit"));
        clickOn("Name tag format");
        assertInstanceOf(NameTagConfigScreen.class, mc.screen);
    }

    @Test
    void nameTagFormatScreenSavesTheStyleAndShowsTheOwnTag() throws Exception {
        awaitRatings("Steve");
        act("modmenu");
        clickOn("Name tag format");
        assertTrue(act("screen").contains("\"Steve \ue001 2100\""));
        // erase 9 removes "@icon @sr" from "@nametag @icon @sr", leaving "@nametag " with its
        // trailing space, and typing then gives "@nametag [@rank]".
        clickOn("Rank Style");
        act("erase 9");
        act("type [@rank]");
        assertEquals("@nametag [@rank]", TierTaggerFlowPVP.config.getString("rankStyle"));
        assertTrue(Files.readString(Game.configFile()).contains("@nametag [@rank]"));
        // The preview now shows @rank as Steve's rank name in place of the icon and rating.
        assertTrue(act("screen").contains("\"Steve [Diamond III]\""));
        TierTaggerFlowPVP.config.set("shownKit", "HIGHEST");
        assertTrue(act("screen").contains("\"Steve [Diamond III]\""));
    }

    @Test
    void tiertagsCommandOpensTheRatingsOrCannotFindTheName() {
        TierTaggerFlowPVP.config.set("rankStyle", "@sr");
        act("chat /tiertags Alex");
        // /tiertags opens net.renralor.client.StatsScreen, a different class from the one the
        // stats key opens.
        await(() -> mc.screen instanceof net.renralor.client.StatsScreen);
        String screen = act("screen");
        assertTrue(screen.contains("\"Stats for: Alex\"") && screen.contains("\"Netherite OP: 1950\"") && screen.contains("\"Axe: -1\""));
        // Closes the first screen so that the later assertNull checks that a failed lookup opens
        // no screen.
        Game.reset();
        act("chat /tiertags Zzz");
        awaitReport("[overlay] Couldn't find that player");
        assertNull(mc.screen);
    }

    @Test
    void openInWebOnBothStatsScreens() {
        act("press " + Game.STATS);
        await(() -> mc.screen instanceof StatsScreen);
        // A fixed-position click on the player's own stats screen; the browser request is seen
        // through the reports.
        act("click 20 215");
        awaitReport("[browser] https://flowpvp.gg/user/Steve");
        act("chat /tiertags Notch");
        await(() -> mc.screen instanceof net.renralor.client.StatsScreen);
        clickOn("Open in web");
        awaitReport("[browser] https://flowpvp.gg/user/Notch");
    }
}
