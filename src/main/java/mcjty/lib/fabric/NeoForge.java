/*
 * Lets ported code keep registering game-event listeners through NeoForge.EVENT_BUS; it only holds
 * the shared game bus.
 */
package mcjty.lib.fabric;

import mcjty.lib.fabric.eventbus.Buses;
import mcjty.lib.fabric.eventbus.IEventBus;

/**
 * NeoForge {@code NeoForge} analogue: the game event bus.
 */
public final class NeoForge {

    /** The same instance as {@link Buses#GAME}, so listeners see every game event. */
    public static final IEventBus EVENT_BUS = Buses.GAME;

    private NeoForge() {
    }
}
