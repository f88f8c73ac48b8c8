package mcjty.lib.fabric.fml;

import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeConfigRegistry;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * A minimal shim for the NeoForge {@code ModContainer}. Config registration is forwarded to the
 * forge-config-api-port registry under this container's mod id.
 */
public final class ModContainer {

    private final String modid;

    public ModContainer(String modid) {
        this.modid = modid;
    }

    public String getModId() {
        return modid;
    }

    /**
     * Registers under the mod id given to the constructor. This overload passes no file name; the
     * other one passes it on.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        NeoForgeConfigRegistry.INSTANCE.register(modid, type, spec);
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        NeoForgeConfigRegistry.INSTANCE.register(modid, type, spec, fileName);
    }
}
