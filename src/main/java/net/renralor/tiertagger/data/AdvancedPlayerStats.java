/*
 * Loads one player's full ranked stats in its constructor, blocking on two HTTP calls in turn: a
 * lookup by name gives the UUID, then PlayerStats.fetchRanked gets the ranked JSON for that UUID.
 * Each ladder under perLadder fills statsPerLadder and historyPerLadder under the same key, and
 * the global object fills the totals and winRate. Any failure, from a bad reply to a missing
 * field, sets notFound and stops, keeping whatever was filled before it, so callers check notFound
 * before using the rest.
 */
package net.renralor.tiertagger.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AdvancedPlayerStats {
    private static final HttpClient client = HttpClient.newHttpClient();

    public boolean notFound;
    public String name;
    public GameProfile gameProfile;
    public Map<String, PerLadderStat> statsPerLadder = new HashMap<>();
    public ConcurrentHashMap<String, List<PlayerHistoryEntry>> historyPerLadder = new ConcurrentHashMap<>();
    public int globalWins;
    public int globalLosses;
    public int globalElo;
    public int globalPosition;
    public int bestWinStreak;
    public int winRate;

    public AdvancedPlayerStats(String name) {
        this.name = name;
        try {
            // The tiertagger.playerdb system property replaces the base URL, and the name is
            // appended as it is, so a name that URI.create rejects ends in notFound.
            HttpRequest playerRequest = HttpRequest.newBuilder()
                    .uri(URI.create(System.getProperty("tiertagger.playerdb", "https://playerdb.co/api/player/minecraft/") + name))
                    .build();

            String body = client.send(playerRequest, HttpResponse.BodyHandlers.ofString()).body();
            // This is a plain text test, not a JSON parse: a reply without this exact substring
            // counts as not found.
            if (!body.contains("\"success\":true")) {
                notFound = true;
                return;
            }
            // Pulls the first "id" value out of the raw JSON text, as APIFetcher does
            UUID uuid = UUID.fromString(body.split("\"id\":\"")[1].split("\"")[0]);
            gameProfile = new GameProfile(uuid, name);

            HttpResponse<String> response = PlayerStats.fetchRanked(uuid.toString());
            // A non-200 reply stops before parsing, leaving both maps empty.
            if (response.statusCode() != 200) {
                notFound = true;
                return;
            }

            JsonObject json = JsonParser.parseString(response.body()).getAsJsonObject();
            JsonObject perLadder = json.getAsJsonObject("perLadder");
            // Ladder keys are taken as the reply gives them and are not checked against
            // Ladders.ladders.
            for (String ladder : perLadder.keySet()) {
                JsonObject ladderStats = perLadder.getAsJsonObject(ladder);

                PerLadderStat stat = new PerLadderStat();
                stat.wins = ladderStats.get("wins").getAsInt();
                stat.losses = ladderStats.get("losses").getAsInt();
                stat.position = ladderStats.get("position").getAsInt();
                stat.currentStreak = ladderStats.get("currentStreak").getAsInt();
                stat.elo = ladderStats.get("totalRating").getAsInt();
                statsPerLadder.put(ladder, stat);

                List<PlayerHistoryEntry> history = new ArrayList<>();
                // history is an array of plain integers, and each becomes one entry, in array
                // order.
                for (JsonElement sr : ladderStats.getAsJsonArray("history")) {
                    PlayerHistoryEntry entry = new PlayerHistoryEntry();
                    entry.sr = sr.getAsInt();
                    history.add(entry);
                }
                historyPerLadder.put(ladder, history);
            }

            JsonObject global = json.getAsJsonObject("global");
            globalWins = global.get("wins").getAsInt();
            globalLosses = global.get("losses").getAsInt();
            globalElo = global.get("totalRating").getAsInt();
            globalPosition = global.get("position").getAsInt();
            bestWinStreak = global.get("bestWinStreak").getAsInt();
            // This is an integer percent, truncated: 30 wins and 10 losses give 3000 / 40 = 75,
            // and 2 and 1 give 66; no games gives 0 instead of dividing by zero.
            winRate = globalWins + globalLosses == 0 ? 0 : globalWins * 100 / (globalWins + globalLosses);
        } catch (Exception e) {
            notFound = true;
        }
    }
}
