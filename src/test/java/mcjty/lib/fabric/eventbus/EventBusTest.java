/*
 * Uses fresh EventBus instances to check dispatch order by priority, cancellation that stops later
 * listeners, and per-class post counters. It also checks the static postToModBuses fan-out, which
 * reaches Buses.MOD and buses created in the test but not Buses.GAME.
 */
package mcjty.lib.fabric.eventbus;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class EventBusTest {

    static class Ping extends Event {
        @Override
        public boolean isCancelable() {
            // Ping opts into cancellation; both tests cancel Ping events, once from a listener and
            // once before posting.
            return true;
        }
    }

    /**
     * A subclass with no listeners of its own, used to show that Ping listeners are not called for
     * it.
     */
    static class SubPing extends Ping {
    }

    static class Setup extends Event {
    }

    // Job 8: priority order, a cancel stops later listeners, posts are counted, postToModBuses skips GAME.
    @Test
    void job() {
        EventBus bus = new EventBus("job");
        List<String> calls = new ArrayList<>();
        bus.addListener(EventPriority.LOWEST, Ping.class, e -> calls.add("lowest"));
        // With no priority given, this listener runs between HIGHEST and LOWEST, as the expected
        // order shows.
        bus.addListener(Ping.class, e -> calls.add("normal"));
        bus.addListener(EventPriority.HIGHEST, Ping.class, e -> calls.add("highest"));
        bus.post(new Ping());
        assertEquals(List.of("highest", "normal", "lowest"), calls);

        calls.clear();
        // HIGH runs after HIGHEST and before the default, so its cancel leaves only "highest"
        // recorded.
        bus.addListener(EventPriority.HIGH, Ping.class, e -> e.setCanceled(true));
        assertTrue(bus.post(new Ping()).isCanceled());
        assertEquals(List.of("highest"), calls);
        // Both posts count, including the one cancelled part way through.
        assertEquals(2, bus.postCount(Ping.class));

        List<String> seen = new ArrayList<>();
        bus.addListener(Setup.class, e -> seen.add("mod"));
        Buses.GAME.addListener(Setup.class, e -> seen.add("game"));
        // The bus named "job" receives this post, so a newly made EventBus is among the targets of
        // postToModBuses.
        EventBus.postToModBuses(new Setup());
        assertEquals(List.of("mod"), seen);
        assertEquals(1, Buses.MOD.postCount(Setup.class));
        assertEquals(0, Buses.GAME.postCount(Setup.class));
    }

    // Rules: exact-class dispatch; a pre-cancelled event reaches no listener but counts.
    @Test
    void rules() {
        EventBus bus = new EventBus("rules");
        int[] hits = {0};
        bus.addListener(Ping.class, e -> hits[0]++);
        bus.post(new SubPing());
        assertEquals(0, hits[0]);
        // Counts are keyed by the posted object's exact class, so the SubPing post does not add to
        // Ping.
        assertEquals(1, bus.postCount(SubPing.class));
        assertEquals(0, bus.postCount(Ping.class));

        Ping cancelled = new Ping();
        cancelled.setCanceled(true);
        // A cancelled event still adds to the count even though no listener runs.
        bus.post(cancelled);
        assertEquals(0, hits[0]);
        assertEquals(1, bus.postCount(Ping.class));
    }
}
