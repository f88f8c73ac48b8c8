package mcjty.lib.fabric.eventbus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Default {@link IEventBus} implementation: a listener registry plus
 * {@code post}.
 */
public class EventBus implements IEventBus {

    private final String name;
    /**
     * Keyed by exact event class, then by priority. EnumMap iterates in EventPriority declaration
     * order, and that order is the order in which listener groups are called.
     */
    private final Map<Class<? extends Event>, EnumMap<EventPriority, List<Consumer<? extends Event>>>> listeners = new ConcurrentHashMap<>();
    private final Map<Class<? extends Event>, Long> postCounts = new ConcurrentHashMap<>();

    /** Every bus ever constructed, so {@link #postToModBuses} can fan an event out to all mod buses. */
    private static final List<EventBus> ALL = new CopyOnWriteArrayList<>();

    public EventBus(String name) {
        this.name = name;
        // Buses are never removed from ALL, so every bus ever constructed keeps receiving
        // postToModBuses events.
        ALL.add(this);
    }

    /**
     * Posts an event to every bus except {@link Buses#GAME} and returns it
     * (convenience mirroring {@link IEventBus#post}).
     */
    public static <T extends Event> T postToModBuses(T event) {
        for (EventBus bus : ALL) {
            // GAME is excluded by identity, so another bus with the same name still receives the
            // event.
            if (bus != Buses.GAME) {
                bus.post(event);
            }
        }
        return event;
    }

    /** @return how many times an event of exactly this class has been posted on this bus. */
    public long postCount(Class<? extends Event> eventClass) {
        return postCounts.getOrDefault(eventClass, 0L);
    }

    @Override
    public <T extends Event> void addListener(Class<T> eventClass, Consumer<T> listener) {
        addListener(EventPriority.NORMAL, eventClass, listener);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Class<T> eventClass, Consumer<T> listener) {
        listeners.computeIfAbsent(eventClass, c -> new EnumMap<>(EventPriority.class))
                .computeIfAbsent(priority, p -> new ArrayList<>())
                .add(listener);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Event> T post(T event) {
        // The count is incremented before the listener lookup. Posts with no listeners still
        // count, and subclasses are counted under their own class.
        postCounts.merge(event.getClass(), 1L, Long::sum);
        // This is an exact-class lookup: listeners registered for a superclass of the event are
        // not called.
        EnumMap<EventPriority, List<Consumer<? extends Event>>> byPriority = listeners.get(event.getClass());
        if (byPriority == null) {
            return event;
        }
        for (List<Consumer<? extends Event>> atPriority : byPriority.values()) {
            for (Consumer<? extends Event> listener : atPriority) {
                // Cancellation is checked before every listener, so a listener that cancels skips
                // the rest, including all lower priority groups. An event already canceled on
                // entry reaches no listener but is still counted.
                if (event.isCancelable() && event.isCanceled()) {
                    return event;
                }
                ((Consumer<Event>) listener).accept(event);
            }
        }
        return event;
    }

    /** @return number of listeners registered for exactly this event class. */
    @Override
    public int listenerCount(Class<? extends Event> eventClass) {
        EnumMap<EventPriority, List<Consumer<? extends Event>>> byPriority = listeners.get(eventClass);
        if (byPriority == null) {
            return 0;
        }
        return byPriority.values().stream().mapToInt(List::size).sum();
    }

    /** @return every event class this bus currently has at least one listener registered for. */
    public List<Class<? extends Event>> registeredEventTypes() {
        // Classes whose lists are all empty are dropped. Sorting by name gives a stable order,
        // independent of hash map iteration.
        return listeners.entrySet().stream()
                .filter(e -> e.getValue().values().stream().anyMatch(l -> !l.isEmpty()))
                .map(Map.Entry::getKey)
                .sorted(Comparator.comparing(Class::getName))
                .toList();
    }

    @Override
    public String toString() {
        return "EventBus[" + name + ", " + listeners.size() + " event types]";
    }
}
