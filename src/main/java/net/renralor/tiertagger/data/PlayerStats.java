/*
 * Keeps a player's rating per ladder in one map per name, filled in the background. The first
 * instance built for a name registers in DataCache and starts an async fetch; later instances take
 * that cached map, so all of them see ratings as they arrive. fetchRanked is the ranked request
 * that AdvancedPlayerStats also uses.
 */
package net.renralor.tiertagger.data;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerStats {
    private static final HttpClient client = HttpClient.newHttpClient();

    public Map<String, Integer> skillRatings = new ConcurrentHashMap<>();

    public PlayerStats(String uuid, String name) {
        // putIfAbsent checks and inserts in one step, so two threads building the same name start
        // only one fetch, and the uuid of a later call is ignored.
        PlayerStats cached = DataCache.cache.putIfAbsent(name, this);
        if (cached != null) {
            skillRatings = cached.skillRatings;
            return;
        }

        // Any failure is swallowed, leaving the map empty while the cache entry stays, so the name
        // is never fetched again.
        CompletableFuture.runAsync(() -> {
            try {
                HttpResponse<String> response = fetchRanked(uuid);

                JsonObject perLadder = JsonParser.parseString(response.body()).getAsJsonObject().getAsJsonObject("perLadder");
                for (String ladder : perLadder.keySet()) {
                    skillRatings.put(ladder, perLadder.getAsJsonObject(ladder).get("totalRating").getAsInt());
                }
            } catch (Exception ignored) {
            }
        });
    }

    static HttpResponse<String> fetchRanked(String uuid) throws Exception {
        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(System.getProperty("tiertagger.api", "https://flowpvp.gg/api") + "/ranked/" + uuid))
                .GET()
                .build();
        return client.send(request, HttpResponse.BodyHandlers.ofString());
    }

    public Integer getSRForKit(String kit) {
        if (kit.equals("HIGHEST")) {
            // HIGHEST gives the largest rating across ladders, or null before any rating has
            // arrived.
            return skillRatings.values().stream().max(Integer::compare).orElse(null);
        }
        return skillRatings.get(kit);
    }
}
