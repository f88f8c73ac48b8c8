/*
 * Wraps one player for the two per-player tick phases posted on the game bus. The base is abstract
 * and only holds the player, so these events are posted as a subclass such as Pre or Post. The
 * tick test shows every player's Pre posted before the level's tick events and every player's Post
 * after them.
 */
package mcjty.lib.fabric.event.tick;

import mcjty.lib.fabric.eventbus.Event;

import net.minecraft.class_1657;

/**
 * Per-player tick event. {@link Pre} and {@link Post} are the two phases around a server tick.
 */
public abstract class PlayerTickEvent extends Event {

    private final class_1657 player;

    /**
     * Listeners should subscribe to Pre or Post. EventBus.post looks listeners up by the event's
     * exact runtime class, so a listener registered for PlayerTickEvent itself is never called.
     */
    protected PlayerTickEvent(class_1657 player) {
        this.player = player;
    }

    public class_1657 getEntity() {
        return player;
    }

    /** Fired before the server tick runs. */
    public static class Pre extends PlayerTickEvent {
        public Pre(class_1657 player) {
            super(player);
        }
    }

    /** Fired after the server tick runs. */
    public static class Post extends PlayerTickEvent {
        public Post(class_1657 player) {
            super(player);
        }
    }
}
