/*
 * Hooks the lib into mod startup: init adds a common-setup listener and a payload-registration
 * listener to the mod bus it is given. It has to run before that bus posts either event, or
 * neither handler is reached. Both handler bodies are empty.
 */
package mcjty.lib;

import mcjty.lib.fabric.eventbus.IEventBus;
import mcjty.lib.fabric.eventbus.lifecycle.FMLCommonSetupEvent;
import mcjty.lib.fabric.network.RegisterPayloadHandlersEvent;

/**
 * The lib's own start: adds its mod-bus listeners to the bus the Fabric entry point hands over,
 * before that entry point posts common setup and payload registration.
 */
public class McJtyLib {

    public static final String MODID = "mcjtylib";

    public static void init(IEventBus modBus) {
        modBus.addListener(FMLCommonSetupEvent.class, McJtyLib::setup);
        modBus.addListener(RegisterPayloadHandlersEvent.class, McJtyLib::registerPayloads);
    }

    private static void setup(FMLCommonSetupEvent event) {
        // The lib's common setup; nothing in this tree needs work here.
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The lib's own payloads register through event.registrar(MODID); none live in this tree.
    }
}
