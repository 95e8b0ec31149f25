/*
 * Fetches per-kit skill ratings from a remote ranked API and caches them by UUID, and resolves
 * player names to UUIDs through a player-lookup service; a resolved name chains straight into the
 * rating fetch. Both lookups run asynchronously, so callers return at once and read results later
 * from the public maps, where a missing entry means the fetch is unfinished or failed. Per-key
 * pending sets stop a second request for a key that is already in flight.
 */
package net.renralor.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

public class APIFetcher {
    public static final Map<UUID, PlayerSRs> tierCache = new ConcurrentHashMap<>();
    private static final Set<UUID> pending = ConcurrentHashMap.newKeySet();
    private static final Set<String> namePending = ConcurrentHashMap.newKeySet();
    public static final Map<String, UUID> nameUUID = new ConcurrentHashMap<>();

    private static final String BASE_URL = "https://flowpvp.gg/api";
    private static final HttpClient client = HttpClient.newHttpClient();

    public static void fetchIfAbsent(UUID uuid) {
        if (tierCache.containsKey(uuid)) return;
        // Returns early if a fetch for this UUID is already in flight; the finally block clears
        // the mark, so a failed fetch can be retried by a later call.
        if (!pending.add(uuid)) return;

        CompletableFuture.runAsync(() -> {
            try {
                // The tiertagger.api system property, when set, replaces the base URL.
                HttpRequest request = HttpRequest.newBuilder()
                        .uri(URI.create(System.getProperty("tiertagger.api", BASE_URL) + "/ranked/" + uuid))
                        .GET()
                        .build();

                HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());

                PlayerSRs playerSRs = new PlayerSRs();
                JsonObject json = JsonParser.parseString(response.body()).getAsJsonObject();
                JsonObject perLadder = json.getAsJsonObject("perLadder");

                // Only the kits preset to -1 in PlayerSRs are read, so a kit absent from perLadder
                // keeps -1 and extra ladders in the response are ignored.
                for (String kit : playerSRs.SRs.keySet()) {
                    JsonObject ladderStats = perLadder.getAsJsonObject(kit);
                    if (ladderStats != null) {
                        playerSRs.SRs.put(kit, ladderStats.get("totalRating").getAsInt());
                    }
                }

                tierCache.put(uuid, playerSRs);
            } catch (Exception ignored) {

            } finally {
                pending.remove(uuid);
            }
        });
    }

    public static void fetchByNameIfAbsent(String name) {
        // A name already resolved or being resolved is skipped; names are matched exactly, case
        // included.
        if (nameUUID.containsKey(name)) return;
        if (!namePending.add(name)) return;

        CompletableFuture.runAsync(() -> {
            try {
                HttpClient c = HttpClient.newHttpClient();
                HttpRequest req = HttpRequest.newBuilder()
                        .uri(URI.create(System.getProperty("tiertagger.playerdb", "https://playerdb.co/api/player/minecraft/") + name))
                        .build();

                String body = c.send(req, HttpResponse.BodyHandlers.ofString()).body();

                // Any other body, including a failed lookup, leaves the name unmapped so a later
                // call tries again.
                if (body.contains("\"success\":true")) {
                    // Pulls the first "id" value out of the raw JSON text
                    UUID uuid = UUID.fromString(body.split("\"id\":\"")[1].split("\"")[0]);
                    nameUUID.put(name, uuid);
                    fetchIfAbsent(uuid);
                }

            } catch (Exception ignored) {
            } finally {
                namePending.remove(name);
            }
        });
    }

    public static PlayerSRs getCachedTiers(UUID uuid) {
        return tierCache.get(uuid);
    }
}
