/*
 * Base of the player interaction events: it holds the acting player, and each subtype adds what
 * the interaction aims at. Cancelability is declared once here, so RightClickItem and
 * LeftClickBlock both inherit true, and post stops calling listeners at the first one that
 * cancels.
 */
package mcjty.lib.fabric.event.entity.player;

import mcjty.lib.fabric.eventbus.Event;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2846;

/**
 * Player interactions. Both subtypes are cancelable; a cancel makes the interaction fail.
 */
public abstract class PlayerInteractEvent extends Event {

    private final class_1657 player;

    protected PlayerInteractEvent(class_1657 player) {
        this.player = player;
    }

    public class_1657 getEntity() {
        return player;
    }

    /**
     * Overriding here rather than in each subtype makes any further subtype cancelable too, unless
     * it overrides this again.
     */
    @Override
    public boolean isCancelable() {
        return true;
    }

    /** The player right-clicks with an item, not aimed at a block or entity. */
    public static class RightClickItem extends PlayerInteractEvent {
        /**
         * The hand the item was used from; the interaction test cancels for one hand value and
         * lets the other through.
         */
        private final class_1268 hand;

        public RightClickItem(class_1657 player, class_1268 hand) {
            super(player);
            this.hand = hand;
        }

        public class_1268 getHand() {
            return hand;
        }
    }

    /** The player left-clicks (starts to break) a block. */
    public static class LeftClickBlock extends PlayerInteractEvent {
        private final class_2338 pos;
        private final class_2350 face;
        private final class_2846.class_2847 action;

        public LeftClickBlock(class_1657 player, class_2338 pos, class_2350 face, class_2846.class_2847 action) {
            super(player);
            this.pos = pos;
            this.face = face;
            this.action = action;
        }

        public class_2338 getPos() {
            return pos;
        }

        public class_2350 getFace() {
            return face;
        }

        public class_2846.class_2847 getAction() {
            return action;
        }
    }
}
