/*
 * Lets listeners edit an item's tooltip before it is drawn: the base class holds the item stack,
 * and GatherComponents adds the screen size, the element list and the width limit. The list is the
 * poster's own, so listeners change the tooltip by mutating it in place. Cancelling is allowed
 * because isCancelable returns true, and it blanks the tooltip.
 */
package mcjty.lib.fabric.client.event;

import com.mojang.datafixers.util.Either;

import java.util.List;

import mcjty.lib.fabric.eventbus.Event;

import net.minecraft.class_1799;
import net.minecraft.class_5348;
import net.minecraft.class_5632;

/**
 * Item tooltip rendering events.
 */
public abstract class RenderTooltipEvent extends Event {

    private final class_1799 stack;

    protected RenderTooltipEvent(class_1799 stack) {
        this.stack = stack;
    }

    public class_1799 getItemStack() {
        return stack;
    }

    /**
     * Posted while a tooltip's components are gathered. Listeners add text (left) or tooltip data
     * (right) to {@link #getTooltipElements()}; a cancel blanks the tooltip.
     */
    public static class GatherComponents extends RenderTooltipEvent {
        private final int screenWidth;
        private final int screenHeight;
        /**
         * Left holds text (class_5348) and right holds tooltip data (class_5632); new entries are
         * wrapped with Either.left or Either.right to match.
         */
        private final List<Either<class_5348, class_5632>> tooltipElements;
        /**
         * A limit for wrapping, or -1 when there is none, so a listener should test for -1 before
         * using it as a width.
         */
        private final int maxWidth;

        public GatherComponents(class_1799 stack, int screenWidth, int screenHeight,
                                List<Either<class_5348, class_5632>> tooltipElements, int maxWidth) {
            super(stack);
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
            this.tooltipElements = tooltipElements;
            this.maxWidth = maxWidth;
        }

        public int getScreenWidth() {
            return screenWidth;
        }

        public int getScreenHeight() {
            return screenHeight;
        }

        /** The same list the event was created with, not a copy. */
        public List<Either<class_5348, class_5632>> getTooltipElements() {
            return tooltipElements;
        }

        /** -1 when the width is not limited. */
        public int getMaxWidth() {
            return maxWidth;
        }

        /**
         * Returning true lets any listener cancel, and a cancel blanks the whole tooltip, not just
         * that listener's additions.
         */
        @Override
        public boolean isCancelable() {
            return true;
        }
    }
}
