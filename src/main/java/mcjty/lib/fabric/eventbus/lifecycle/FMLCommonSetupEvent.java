package mcjty.lib.fabric.eventbus.lifecycle;

import mcjty.lib.fabric.eventbus.Event;

/**
 * Posted once on the mod bus from the main entry point, after the lib has added its listeners.
 */
public class FMLCommonSetupEvent extends Event {
}
