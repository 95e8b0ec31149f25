package net.renralor.tiertagger;

import com.mojang.authlib.GameProfile;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import standin.FlowPvpServer;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

/** The one stand-in game of the test JVM, with the stand-in FlowPvP server, and what the tests do in it. */
final class Game {
    static final String STEVE = "8667ba71-b85a-4004-af54-457a9734eed7";
    static final String ALEX = "ec561538-f3fd-461d-aff5-086b22154bce";
    static final String NOTCH = "069a79f4-44e9-4726-a5be-fca90e38aaf5";
    static final String STATS = "key.tier-tagger-flow-pvp.show_stats";
    static final String CYCLE = "key.tier-tagger-flow-pvp.cycle-kits";
    /** The config file as the client entrypoint left it at start. */
    static String startConfig;

    /**
     * Both test classes call this; the lock and the startConfig check make them share one game and
     * one server.
     */
    static synchronized void boot() throws Exception {
        if (startConfig != null) return;
        // Port 0 lets the system pick a free port.
        HttpServer server = FlowPvpServer.start(Path.of("../stubs/players.json"), 0);
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        // Must be set before the game starts so the mod's requests reach the local server.
        System.setProperty("tiertagger.api", url + "/api");
        System.setProperty("tiertagger.playerdb", url + "/playerdb/");
        Main.start(new GameProfile(UUID.fromString(STEVE), "Steve"), Files.createTempDirectory("tiertagger"));
        // Read before any test changes the config, so the defaults the client wrote can be
        // checked.
        startConfig = Files.readString(configFile());
    }

    static Path configFile() {
        return FabricLoader.getInstance().getConfigDir().resolve("TierTaggerFlowPVP/config-2.4.json");
    }

    /** One player action; fails rather than hangs if the game thread no longer runs. */
    static String act(String line) {
        String out;
        try {
            // Runs on another thread so a stuck game fails after 10 seconds instead of hanging the
            // test.
            out = CompletableFuture.supplyAsync(() -> Main.act(line)).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(line + ": the game did not answer", e);
        }
        // Any answer starting with "error" or "unknown" fails the test.
        assertTrue(!out.startsWith("error") && !out.startsWith("unknown"), line + ": " + out);
        return out;
    }

    /** Clicks the middle of the widget whose label starts with the given text. */
    static void clickOn(String label) {
        for (String line : act("screen").split("\n")) {
            // The first widget whose quoted label begins with the text wins.
            if (line.startsWith("  widget ") && line.contains(" \"" + label)) {
                // The line ends " at x,y wxh"; splitting on space, comma and x gives x, y, w, h,
                // so "10,20 100x20" clicks 60 30.
                String[] box = line.substring(line.lastIndexOf(" at ") + 4).split("[ ,x]");
                act("click " + (Integer.parseInt(box[0]) + Integer.parseInt(box[2]) / 2) + " " + (Integer.parseInt(box[1]) + Integer.parseInt(box[3]) / 2));
                return;
            }
        }
        fail("no widget " + label);
    }

    static void await(BooleanSupplier condition) {
        // Polls every 2 ms for up to 10 seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static void awaitReport(String line) {
        await(() -> Minecraft.getInstance().reports.contains(line));
    }

    /** What every test leaves behind: auto kit off, nothing carried or worn, no screen. */
    static void reset() {
        // Only in memory; shownKit and rankStyle are left for each test to set.
        TierTaggerFlowPVP.config.set("autoKit", false);
        act("clear");
        Minecraft.getInstance().setScreen(null);
        Minecraft.getInstance().reports.clear();
    }
}
