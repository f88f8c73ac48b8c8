// Stand-in for NeoForge FML (net.neoforged.fml.config.ModConfigs): the registered configs, readable per mod.
package net.neoforged.fml.config;

import java.util.ArrayList;
import java.util.List;

public final class ModConfigs {

    private static final List<ModConfig> CONFIGS = new ArrayList<>();

    private ModConfigs() {}

    public static synchronized void add(ModConfig config) {
        CONFIGS.add(config);
    }

    public static synchronized List<ModConfig> getModConfigs(String modId) {
        List<ModConfig> result = new ArrayList<>();
        for (ModConfig config : CONFIGS) {
            if (config.getModId().equals(modId)) result.add(config);
        }
        return result;
    }
}
