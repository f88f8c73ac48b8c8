package mcjty.lib.fabric.client.event;

import mcjty.lib.fabric.eventbus.Event;

/**
 * Client tick event. {@link Pre} and {@link Post} are the two phases around a client tick.
 */
public abstract class ClientTickEvent extends Event {

    /** Fired at the start of the client tick. */
    public static class Pre extends ClientTickEvent {
    }

    /** Fired at the end of the client tick. */
    public static class Post extends ClientTickEvent {
    }
}
