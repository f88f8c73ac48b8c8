/*
 * Gives items optional hooks with default answers, so an item implementing the interface overrides
 * only what it needs. stackBypassesSneak is the static check that asks the held item, and only
 * items that implement the interface are asked; the interaction test's Grabber overrides
 * onLeftClickEntity this way.
 */
package mcjty.lib.fabric.items;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

/**
 * The {@code net.neoforged.neoforge.common.extensions.IItemExtension} hooks, for
 * {@code class_1792} subclasses to implement.
 */
public interface IItemExtension {

    /**
     * Called when a player attacks {@code target} with this item in the main hand. Returning
     * true marks the attack as handled, so the vanilla attack does not happen.
     */
    default boolean onLeftClickEntity(class_1799 stack, class_1657 player, class_1297 target) {
        return false;
    }

    /** Whether a sneaking player holding this item still uses the block at {@code pos}. */
    default boolean doesSneakBypassUse(class_1799 stack, class_1937 level, class_2338 pos, class_1657 player) {
        return false;
    }

    /**
     * The stack-level check: an empty stack always bypasses sneaking, otherwise the item decides
     * when it implements this interface.
     */
    static boolean stackBypassesSneak(class_1799 stack, class_1937 level, class_2338 pos, class_1657 player) {
        // For a stack whose item does not implement the interface the result is false unless the
        // stack is empty; e is bound and called only when the instanceof test passes.
        return stack.method_7960() || (stack.method_7909() instanceof IItemExtension e
                && e.doesSneakBypassUse(stack, level, pos, player));
    }
}
