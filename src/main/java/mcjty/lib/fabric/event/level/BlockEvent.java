/*
 * Carries a block change to game-bus listeners: the base holds level, position and state, and the
 * nested events add the player, the support block, the placing entity or a list of positions.
 * BreakEvent and EntityPlaceEvent override isCancelable, and EntityMultiPlaceEvent inherits that
 * from EntityPlaceEvent, while a plain BlockEvent stays uncancelable. Listeners are found by exact
 * class, so one on EntityPlaceEvent does not receive EntityMultiPlaceEvent.
 */
package mcjty.lib.fabric.event.level;

import java.util.List;

import mcjty.lib.fabric.eventbus.Event;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

/**
 * Block events: a block at a position in a level.
 */
public class BlockEvent extends Event {

    private final class_1937 level;
    private final class_2338 pos;
    /**
     * For BreakEvent this is the state about to be broken, and the interaction test cancels by
     * comparing it.
     */
    private final class_2680 state;

    public BlockEvent(class_1937 level, class_2338 pos, class_2680 state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public class_1937 getLevel() {
        return level;
    }

    public class_2338 getPos() {
        return pos;
    }

    public class_2680 getState() {
        return state;
    }

    /** A player is about to break a block. Cancelling keeps the block in place. */
    public static class BreakEvent extends BlockEvent {
        private final class_1657 player;

        public BreakEvent(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
            super(level, pos, state);
            this.player = player;
        }

        public class_1657 getPlayer() {
            return player;
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }

    /** A block was placed. Cancelling rolls the placement back. */
    public static class EntityPlaceEvent extends BlockEvent {
        /**
         * The state of the block the new one was placed against, kept apart from the placed state
         * that the base class holds.
         */
        private final class_2680 placedAgainst;
        @Nullable
        private final class_1297 entity;

        public EntityPlaceEvent(class_1937 level, class_2338 pos, class_2680 placed, class_2680 placedAgainst,
                                @Nullable class_1297 entity) {
            super(level, pos, placed);
            this.placedAgainst = placedAgainst;
            this.entity = entity;
        }

        @Nullable
        public class_1297 getEntity() {
            return entity;
        }

        /**
         * Same value as getState(); the placed state travels through the base class instead of a
         * field of its own.
         */
        public class_2680 getPlacedBlock() {
            return getState();
        }

        public class_2680 getPlacedAgainst() {
            return placedAgainst;
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }

    /**
     * One placement wrote several positions. Posted instead of, not as well as, EntityPlaceEvent;
     * {@link #getPos()} is the first position.
     */
    public static class EntityMultiPlaceEvent extends EntityPlaceEvent {
        private final List<class_2338> positions;

        public EntityMultiPlaceEvent(class_1937 level, List<class_2338> positions, class_2680 placed,
                                     class_2680 placedAgainst, @Nullable class_1297 entity) {
            // positions.get(0) is evaluated before super runs, so an empty list throws
            // IndexOutOfBoundsException and a null one NullPointerException; the list is then kept
            // as passed, not copied.
            super(level, positions.get(0), placed, placedAgainst, entity);
            this.positions = positions;
        }

        public List<class_2338> getPositions() {
            return positions;
        }
    }
}
