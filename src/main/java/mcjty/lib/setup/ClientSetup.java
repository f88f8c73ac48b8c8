/*
 * Holds three static listener methods, one per client setup event; each takes its event only to
 * fit the listener signature and does no work.
 */
package mcjty.lib.setup;

import mcjty.lib.fabric.client.event.RegisterClientTooltipComponentFactoriesEvent;
import mcjty.lib.fabric.client.event.RegisterKeyMappingsEvent;
import mcjty.lib.fabric.eventbus.lifecycle.FMLClientSetupEvent;

/**
 * The lib's client setup listeners, added to the mod bus by the client entry point before it
 * posts these events.
 */
public class ClientSetup {

    public static void init(FMLClientSetupEvent event) {
        // The lib's client setup; nothing in this tree needs work here.
    }

    /**
     * Its registration by the entry point is why the client test counts two
     * RegisterKeyMappingsEvent listeners: this one and the test's own.
     */
    public static void registerKeyBinds(RegisterKeyMappingsEvent event) {
        // The lib's key mappings register here; none live in this tree.
    }

    public static void registerClientComponentTooltips(RegisterClientTooltipComponentFactoriesEvent event) {
        // The lib's tooltip component factories register here; none live in this tree.
    }
}
