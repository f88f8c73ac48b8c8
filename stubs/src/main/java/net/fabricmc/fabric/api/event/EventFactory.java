// Stand-in for Fabric API (fabric-api-base, net.fabricmc.fabric.api.event.EventFactory): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.function.Function;

public final class EventFactory {

    private EventFactory() {
    }

    /**
     * An event backed by an array of listeners. The invoker factory gets the listeners in
     * registration order and combines them; it is asked again after every registration.
     */
    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new ArrayBackedEvent<>(type, invokerFactory);
    }

    private static final class ArrayBackedEvent<T> extends Event<T> {
        private final Function<T[], T> invokerFactory;
        private T[] handlers;

        @SuppressWarnings("unchecked")
        ArrayBackedEvent(Class<? super T> type, Function<T[], T> invokerFactory) {
            this.invokerFactory = invokerFactory;
            this.handlers = (T[]) Array.newInstance(type, 0);
            this.invoker = invokerFactory.apply(handlers);
        }

        @Override
        public synchronized void register(T listener) {
            // A null listener is stored and fails only when the event fires; Fabric API rejects it
            // at registration.
            T[] grown = Arrays.copyOf(handlers, handlers.length + 1);
            grown[handlers.length] = listener;
            handlers = grown;
            invoker = invokerFactory.apply(grown);
        }
    }
}
