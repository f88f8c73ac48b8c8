/*
 * Listeners are kept per event class. post hands back its argument, so callers read the cancelled
 * flag or listener changes from the returned event; listenerCount gives the number of listeners
 * for one class, which the tests use to check setup.
 */
package mcjty.lib.fabric.eventbus;

import java.util.function.Consumer;

/**
 * An event bus: listeners are added per event class and called by {@link #post}.
 */
public interface IEventBus {

    /** Adds a listener at {@link EventPriority#NORMAL}. */
    <T extends Event> void addListener(Class<T> eventClass, Consumer<T> listener);

    <T extends Event> void addListener(EventPriority priority, Class<T> eventClass, Consumer<T> listener);

    /** Calls the listeners of the event's class and returns the same event. */
    <T extends Event> T post(T event);

    int listenerCount(Class<? extends Event> eventClass);
}
