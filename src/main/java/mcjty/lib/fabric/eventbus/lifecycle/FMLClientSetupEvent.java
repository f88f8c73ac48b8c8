package mcjty.lib.fabric.eventbus.lifecycle;

import mcjty.lib.fabric.eventbus.Event;

/**
 * Posted once on the mod bus from the client entry point, after the other client setup events.
 */
public class FMLClientSetupEvent extends Event {
}
