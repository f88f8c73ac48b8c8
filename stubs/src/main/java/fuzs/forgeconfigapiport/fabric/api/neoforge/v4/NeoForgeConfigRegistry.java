// Stand-in for Forge Config API Port (NeoForgeConfigRegistry): records each registration as a ModConfig, readable through ModConfigs.
package fuzs.forgeconfigapiport.fabric.api.neoforge.v4;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.config.ModConfigs;

public interface NeoForgeConfigRegistry {

    NeoForgeConfigRegistry INSTANCE = new NeoForgeConfigRegistry() {
        @Override
        public ModConfig register(String modId, ModConfig.Type type, IConfigSpec spec) {
            return register(modId, type, spec, modId + "-" + type.extension() + ".toml");
        }

        @Override
        public ModConfig register(String modId, ModConfig.Type type, IConfigSpec spec, String fileName) {
            // This only records the config in ModConfigs. The library's registry also hands it to
            // its config tracker, which loads the file.
            ModConfig config = new ModConfig(type, spec, modId, fileName);
            ModConfigs.add(config);
            return config;
        }
    };

    ModConfig register(String modId, ModConfig.Type type, IConfigSpec spec);

    ModConfig register(String modId, ModConfig.Type type, IConfigSpec spec, String fileName);
}
