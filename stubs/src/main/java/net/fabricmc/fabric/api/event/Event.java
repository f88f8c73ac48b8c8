// Stand-in for Fabric API (fabric-api-base, net.fabricmc.fabric.api.event.Event): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.event;

/**
 * An event: listeners are kept in registration order, and {@link #invoker()} calls them as the
 * event's own rule says.
 */
public abstract class Event<T> {

    /** Rebuilt by the implementation on every {@link #register}. */
    protected volatile T invoker;

    /** The object that calls every listener; this is how the host fires the event. */
    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);
}
