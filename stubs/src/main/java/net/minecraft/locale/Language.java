// Stand-in for Minecraft's Language: the English texts of the game's few shared keys and of each loaded mod's lang file.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> texts = new ConcurrentHashMap<>(Map.of("gui.done", "Done", "options.on", "ON", "options.off", "OFF"));

    public static Language getInstance() {
        return INSTANCE;
    }

    /**
     * Each namespace's texts are added only when load is called for it, unlike Minecraft, which
     * reads every namespace's lang files at resource reload.
     */
    public void load(String namespace) throws Exception {
        try (InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            json.entrySet().forEach(entry -> texts.put(entry.getKey(), entry.getValue().getAsString()));
        }
    }

    public String getOrDefault(String key) {
        return texts.getOrDefault(key, key);
    }
}
