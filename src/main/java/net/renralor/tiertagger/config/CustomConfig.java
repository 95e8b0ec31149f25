package net.renralor.tiertagger.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * A JSON settings file under the Fabric config dir, held in memory; set and remove change only
 * memory until save.
 */
public class CustomConfig {
    private final Path path;
    private final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private JsonObject data;

    /**
     * False when the file was missing, empty or unreadable.
     */
    public boolean existed;

    public CustomConfig(String relativePath) {
        this.path = FabricLoader.getInstance().getConfigDir().resolve(relativePath);
        // A missing file is written at once as an empty object, creating its folders.
        load();
    }


    private void load() {
        if (Files.exists(path)) {
            existed = true;

            try (BufferedReader reader = Files.newBufferedReader(path)) {
                data = GSON.fromJson(reader, JsonObject.class);
            } catch (Exception e) {
                data = null;
            }
            if (data == null) { // an empty or unreadable file holds no settings: start as if it were missing
                existed = false;
                data = new JsonObject();
            }
        } else {
            existed = false;

            data = new JsonObject();
            save();
        }
    }

    public void save() {
        try {
            // The relative path may name a subfolder that does not exist yet.
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(data));
        } catch (Exception e) {
            // Write failures are only printed; the in-memory values stay as set.
            e.printStackTrace();
        }
    }

    /**
     * Absent keys give null; a value that cannot be read as this type throws instead.
     */
    public String getString(String key) {
        return data.has(key) ? data.get(key).getAsString() : null;
    }

    /**
     * Null for an absent key, so unboxing the result straight into an int throws.
     */
    public Integer getInt(String key) {
        return data.has(key) ? data.get(key).getAsInt() : null;
    }

    public Boolean getBoolean(String key) {
        return data.has(key) ? data.get(key).getAsBoolean() : null;
    }

    /**
     * Unlike the other getters, an absent key gives the default here.
     */
    public double getDouble(String key, double defaultValue) {
        return data.has(key) ? data.get(key).getAsDouble() : defaultValue;
    }

    public void set(String key, String value) { data.addProperty(key, value); }
    public void set(String key, int value) { data.addProperty(key, value); }
    public void set(String key, boolean value) { data.addProperty(key, value); }
    public void set(String key, double value) { data.addProperty(key, value); }
    public void set(String key, List<String> value) { data.add(key, GSON.toJsonTree(value)); }

    /**
     * An absent key gives a new empty list, never null.
     */
    public <T> List<T> getList(String key, Class<String> elementType) {
        if (!data.has(key)) return new ArrayList<>();

        Type type = TypeToken.getParameterized(List.class, elementType).getType();
        return GSON.fromJson(data.get(key), type);
    }

    public void remove(String key) { data.remove(key); }
    public boolean has(String key) { return data.has(key); }
}
