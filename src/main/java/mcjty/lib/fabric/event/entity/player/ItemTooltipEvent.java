/*
 * Carries one tooltip build to game-bus listeners: the stack, the optional player, the flags and
 * the live line list. Listeners change the tooltip by adding to getToolTip(). Nothing is copied,
 * so their lines land in the caller's own list, as the tooltip test checks with assertEquals on
 * that list.
 */
package mcjty.lib.fabric.event.entity.player;

import java.util.List;

import mcjty.lib.fabric.eventbus.Event;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * Posted while an item's tooltip is built. The lines list is the tooltip's own list, so lines
 * that listeners add appear in the tooltip.
 */
public class ItemTooltipEvent extends Event {

    private final class_1799 stack;
    @Nullable
    private final class_1657 player;
    /**
     * Stored as given, so the poster must pass a mutable list; on an immutable list a listener's
     * add throws UnsupportedOperationException.
     */
    private final List<class_2561> toolTip;
    private final class_1836 flags;

    public ItemTooltipEvent(class_1799 stack, @Nullable class_1657 player, List<class_2561> toolTip, class_1836 flags) {
        this.stack = stack;
        this.player = player;
        this.toolTip = toolTip;
        this.flags = flags;
    }

    public class_1799 getItemStack() {
        return stack;
    }

    /** The local player; null when there is none, for example on the title screen. */
    @Nullable
    public class_1657 getEntity() {
        return player;
    }

    /** The same list the event was created with, not a copy. */
    public List<class_2561> getToolTip() {
        return toolTip;
    }

    public class_1836 getFlags() {
        return flags;
    }
}
