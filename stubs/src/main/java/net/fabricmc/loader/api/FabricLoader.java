// Stand-in for Fabric Loader: finds each mod's fabric.mod.json on the class path, applies its mixins and runs its
// entrypoints in Fabric's order (main, then client); other entrypoints are made when asked for.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import standin.Mixins;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, JsonObject> mods = new LinkedHashMap<>();
    private final Map<String, List<Object>> entrypoints = new LinkedHashMap<>();
    private Path gameDir = Path.of("run");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /** Loads the mods on the class path for a game in gameDir and gives their ids. */
    public List<String> load(Path gameDir) throws Exception {
        this.gameDir = gameDir;
        for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                mods.put(mod.get("id").getAsString(), mod);
                if (mod.has("mixins")) {
                    for (JsonElement config : mod.getAsJsonArray("mixins")) {
                        // Each entry's environment field is not read, so every listed mixin config
                        // is loaded whatever the side, whereas Fabric Loader skips configs meant
                        // for the other environment.
                        Mixins.load(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
                    }
                }
            }
        }
        for (String id : mods.keySet()) {
            getEntrypoints(id, "main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        }
        for (String id : mods.keySet()) {
            getEntrypoints(id, "client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
        return new ArrayList<>(mods.keySet());
    }

    /**
     * Takes a mod id and gives only that mod's entrypoints, while Fabric Loader's
     * getEntrypoints(key, type) gathers the entrypoints of every mod.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getEntrypoints(String modId, String key, Class<T> type) {
        return (List<T>) entrypoints.computeIfAbsent(modId + "/" + key, k -> {
            List<Object> made = new ArrayList<>();
            JsonObject mod = mods.get(modId).getAsJsonObject("entrypoints");
            if (mod != null && mod.has(key)) {
                for (JsonElement name : mod.getAsJsonArray(key)) {
                    try {
                        made.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Could not create entrypoint " + name, e);
                    }
                }
            }
            return made;
        });
    }
}
