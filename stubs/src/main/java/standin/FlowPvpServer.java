// Stand-in for the FlowPvP web API (https://flowpvp.gg/api) and playerdb, answering from a players data file.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class FlowPvpServer {
    private static final Gson GSON = new Gson();

    private FlowPvpServer() {
    }

    public static HttpServer start(Path players, int port) throws IOException {
        readPlayers(players); // fail early on a missing or broken file; each request reads it afresh
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/ranked/", ex -> handle(ex, players, true));
        server.createContext("/playerdb/", ex -> handle(ex, players, false));
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex, Path players, boolean ranked) throws IOException {
        try (ex) {
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 405, "{\"error\":\"method not allowed\"}");
                return;
            }
            String key = ex.getRequestURI().getPath().substring(ex.getHttpContext().getPath().length());
            JsonObject player = find(readPlayers(players), ranked ? "uuid" : "name", key);
            JsonObject out = new JsonObject();
            if (ranked) {
                if (player == null) {
                    send(ex, 404, "{\"error\":\"not found\"}");
                    return;
                }
                out.add("perLadder", player.get("perLadder"));
                out.add("global", player.get("global"));
            } else if (player == null) {
                out.addProperty("success", false);
            } else {
                // Only username and id are sent, and lookup is by name alone; playerdb also
                // accepts a uuid and sends more fields, such as an avatar.
                JsonObject entry = new JsonObject();
                entry.addProperty("username", player.get("name").getAsString());
                entry.addProperty("id", player.get("uuid").getAsString());
                JsonObject data = new JsonObject();
                data.add("player", entry);
                out.addProperty("success", true);
                out.add("data", data);
            }
            send(ex, 200, GSON.toJson(out));
        }
    }

    private static JsonArray readPlayers(Path players) throws IOException {
        return JsonParser.parseString(Files.readString(players)).getAsJsonArray();
    }

    private static JsonObject find(JsonArray players, String field, String value) {
        for (JsonElement e : players) {
            JsonObject p = e.getAsJsonObject();
            if (p.get(field).getAsString().equalsIgnoreCase(value)) {
                return p;
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort());
        System.out.flush();
    }
}
