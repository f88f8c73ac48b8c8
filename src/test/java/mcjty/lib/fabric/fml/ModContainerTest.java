/*
 * Registers two config specs through a ModContainer, then reads them back from the static
 * ModConfigs lookup by mod id. It checks how many there are, their order, spec identity, type and
 * the file name given explicitly.
 */
package mcjty.lib.fabric.fml;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.config.ModConfigs;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.Test;

class ModContainerTest {

    // Job 17: both registerConfig forms register the spec under the container's mod id; the file name is passed on.
    @Test
    void configSpecRegisteredUnderModId() {
        // ModConfigs is a static lookup, so an id used by no other test keeps the count of 2
        // exact.
        ModContainer container = new ModContainer("cfgmod");
        ModConfigSpec common = new ModConfigSpec();
        ModConfigSpec client = new ModConfigSpec();
        // The two-argument form; no file name is checked for it.
        container.registerConfig(ModConfig.Type.COMMON, common);
        container.registerConfig(ModConfig.Type.CLIENT, client, "cfgmod-view.toml");

        List<ModConfig> configs = ModConfigs.getModConfigs("cfgmod");
        assertEquals(2, configs.size());
        // The list follows registration order: COMMON first, then CLIENT.
        assertSame(common, configs.get(0).getSpec());
        assertSame(client, configs.get(1).getSpec());
        assertEquals(ModConfig.Type.CLIENT, configs.get(1).getType());
        assertEquals("cfgmod-view.toml", configs.get(1).getFileName());
    }
}
