package mcjty.lib.fabric.event.tick;

import mcjty.lib.fabric.eventbus.Event;

import net.minecraft.class_1937;

/**
 * Per-level tick event. {@link Pre} and {@link Post} are the two phases
 * around a level's tick.
 */
public abstract class LevelTickEvent extends Event {

    private final class_1937 level;

    /**
     * Listeners should subscribe to Pre or Post. EventBus.post looks listeners up by the event's
     * exact runtime class, so a listener registered for LevelTickEvent itself is never called.
     */
    protected LevelTickEvent(class_1937 level) {
        this.level = level;
    }

    public class_1937 getLevel() {
        return level;
    }

    /** Fired before the level's tick runs. */
    public static class Pre extends LevelTickEvent {
        public Pre(class_1937 level) {
            super(level);
        }
    }

    /** Fired after the level's tick runs. */
    public static class Post extends LevelTickEvent {
        public Post(class_1937 level) {
            super(level);
        }
    }
}
