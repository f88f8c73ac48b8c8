package mcjty.lib.fabric.event.level;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mcjty.lib.fabric.eventbus.Buses;

import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_9323;

/**
 * Captures the block writes of a place attempt so that {@link BlockEvent.EntityPlaceEvent} can be
 * posted afterwards and the writes rolled back if it is cancelled. {@link #begin} returns a handle
 * that is later passed to {@link #post} and {@link #end}.
 */
public final class PlaceCapture {
    /**
     * Per-thread stack, so nested place attempts each capture their own writes; the innermost is
     * on top.
     */
    private static final ThreadLocal<Deque<Capture>> STACK = ThreadLocal.withInitial(ArrayDeque::new);
    /** Total open captures across all threads, checked before the thread-local lookup. */
    private static volatile int activeCount = 0;

    private PlaceCapture() {
    }

    /** One place attempt; returned by {@link #begin} and consumed by {@link #post}/{@link #end}. */
    public static final class Capture {
        private final class_1937 level;
        /**
         * Count and components are read at begin, before placement can consume the item, and
         * restored on cancel. The components are a copy, since the stack's own map is live.
         */
        private final int count;
        private final class_9323 components;
        /**
         * Insertion order keeps the first written position first. Rollback walks the positions in
         * reverse.
         */
        private final Map<class_2338, class_2680> oldStates = new LinkedHashMap<>();
        private final Map<class_2338, Integer> flags = new LinkedHashMap<>();

        private Capture(class_1937 level, class_1799 stack) {
            this.level = level;
            this.count = stack.method_7947();
            this.components = stack.method_7972().method_57353();
        }

        /** Records the pre-state of a position the placement writes; the first write wins. */
        public void record(class_2338 pos, class_2680 oldState, int flag) {
            class_2338 key = pos.method_10062();
            // Only the first write is kept, so rollback restores the state from before this
            // attempt touched the position.
            if (!oldStates.containsKey(key)) {
                oldStates.put(key, oldState);
                flags.put(key, flag);
            }
        }
    }

    public static Capture begin(class_1937 level, class_1799 stack) {
        Capture capture = new Capture(level, stack);
        STACK.get().push(capture);
        // The counter is changed under a lock because ++ on a volatile field is not atomic.
        synchronized (PlaceCapture.class) {
            activeCount++;
        }
        return capture;
    }

    /**
     * Must be called exactly once per begin, including on failure. Otherwise activeCount stays
     * raised and the thread's stack keeps a stale capture.
     */
    public static void end(Capture capture) {
        // Removes this exact capture wherever it sits, not only from the top.
        STACK.get().remove(capture);
        synchronized (PlaceCapture.class) {
            activeCount--;
        }
    }

    /**
     * Returns the current thread's innermost capture if it belongs to the given level, otherwise null.
     */
    public static Capture active(class_1937 level) {
        // Fast path when no captures are open anywhere, avoiding the thread-local lookup.
        if (activeCount <= 0) {
            return null;
        }
        Capture top = STACK.get().peek();
        // Level is compared by identity, and only the innermost capture is considered.
        return (top != null && top.level == level) ? top : null;
    }

    /**
     * Posts {@link BlockEvent.EntityPlaceEvent} after a successful place. Cancellation rolls back the
     * writes, restores the stack and returns a failed result.
     */
    public static class_1269 post(Capture capture, class_1838 context, class_1799 stack, class_1269 result) {
        // Only a successful place that wrote at least one position posts the event.
        if (result.method_23665() && !capture.oldStates.isEmpty()) {
            List<class_2338> positions = new ArrayList<>(capture.oldStates.keySet());
            class_2338 first = positions.get(0);
            class_1937 level = capture.level;
            class_2350 side = context.method_8038();
            class_2680 placed = level.method_8320(first);
            // The block the placement was against is the neighbour of the first position, opposite
            // the clicked side.
            class_2680 against = level.method_8320(first.method_10093(side.method_10153()));
            // More than one written position posts the multi-place variant.
            BlockEvent.EntityPlaceEvent event = positions.size() > 1
                    ? new BlockEvent.EntityMultiPlaceEvent(level, positions, placed, against, context.method_8036())
                    : new BlockEvent.EntityPlaceEvent(level, first, placed, against, context.method_8036());
            if (Buses.GAME.post(event).isCanceled()) {
                // Undo in reverse write order, so the earliest write is restored last.
                for (int i = positions.size() - 1; i >= 0; i--) {
                    class_2338 pos = positions.get(i);
                    // flag 2 also sends the restored state to clients
                    level.method_8652(pos, capture.oldStates.get(pos), capture.flags.get(pos) | 2);
                }
                // Gives back the item count and components so the cancelled place costs nothing.
                stack.method_7939(capture.count);
                stack.method_57365(capture.components);
                return class_1269.field_5814;
            }
        }
        return result;
    }
}
