// Stand-in for Minecraft 1.21.1 (net.minecraft.class_9383, ReloadableServerRegistries): plain, only the members this project uses.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** The registries loaded from data packs; here the loot tables. */
public class class_9383 {
    private static final Logger LOGGER = LogManager.getLogger();

    /** Holder: the loaded loot tables. */
    public static class class_9385 {
        private final Map<class_5321<class_52>, class_52> lootTables = new HashMap<>();

        /**
         * Loads data/&lt;ns&gt;/loot_table/&lt;path&gt;.json as &lt;ns&gt;:&lt;path&gt;. Each pool gives the first
         * "minecraft:item" entry it holds (looking inside composite entries); a file that does not parse is
         * left out, and its error logged.
         */
        public class_9385(class_3300 resources) {
            // The files are read once, when the holder is built. Minecraft reloads loot tables on
            // each data-pack reload.
            resources.method_14488("loot_table", id -> id.method_12832().endsWith(".json")).forEach((file, resource) -> {
                String path = file.method_12832();
                class_2960 id = class_2960.method_60655(file.method_12836(), path.substring("loot_table/".length(), path.length() - ".json".length()));
                try (Reader reader = resource.method_43039()) {
                    List<class_2960> poolItems = new ArrayList<>();
                    JsonObject table = JsonParser.parseReader(reader).getAsJsonObject();
                    if (table.has("pools")) {
                        for (JsonElement pool : table.getAsJsonArray("pools")) {
                            // Each pool is cut down to one item id. Minecraft decodes the whole
                            // table, with its rolls, weights, conditions and functions, so a pool
                            // there may give other items.
                            class_2960 item = firstItem(pool.getAsJsonObject());
                            if (item != null) {
                                poolItems.add(item);
                            }
                        }
                    }
                    lootTables.put(class_5321.method_29179(class_7924.field_50079, id), new class_52(poolItems));
                } catch (IOException | RuntimeException e) {
                    LOGGER.error("Couldn't parse element {}/{}", class_7924.field_50079.method_29177(), id, e);
                }
            });
        }

        private static class_2960 firstItem(JsonObject holder) {
            String list = holder.has("entries") ? "entries" : "children";
            if (!holder.has(list)) {
                return null;
            }
            for (JsonElement element : holder.getAsJsonArray(list)) {
                JsonObject entry = element.getAsJsonObject();
                if ("minecraft:item".equals(class_2960.method_60654(entry.get("type").getAsString()).toString())) {
                    return class_2960.method_60654(entry.get("name").getAsString());
                }
                class_2960 child = firstItem(entry);
                if (child != null) {
                    return child;
                }
            }
            return null;
        }

        /** getLootTable: EMPTY for an unknown key. */
        public class_52 method_58295(class_5321<class_52> key) {
            return lootTables.getOrDefault(key, class_52.field_948);
        }
    }
}
