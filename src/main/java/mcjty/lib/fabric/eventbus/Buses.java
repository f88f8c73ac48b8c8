/*
 * Holds the two static EventBus instances, created when this class is first loaded and shared by
 * every reader of these fields.
 */
package mcjty.lib.fabric.eventbus;

/**
 * The lib's two buses: MOD for setup and registration events, GAME for in-game events.
 */
public final class Buses {

    public static final EventBus MOD = new EventBus("mod");
    /** Also {@code NeoForge.EVENT_BUS}; the one bus {@link EventBus#postToModBuses} skips. */
    public static final EventBus GAME = new EventBus("game");

    private Buses() {
    }
}
