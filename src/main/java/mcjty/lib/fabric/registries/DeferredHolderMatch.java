/*
 * Holds one static check that the stack mixin calls.
 */
package mcjty.lib.fabric.registries;

import net.minecraft.class_1799;

/**
 * The by-value compare behind {@code ItemStackMixin}: {@code stack.is(holder)} for a {@link DeferredHolder}.
 */
public final class DeferredHolderMatch {

    private DeferredHolderMatch() {
    }

    /** True when the holder is bound to the stack's own item; false for another item and while unbound. */
    public static boolean holdsItemOf(class_1799 stack, DeferredHolder<?, ?> holder) {
        // The && skips comp_349() unless method_40227() is true, and == compares by reference.
        return holder.method_40227() && holder.comp_349() == stack.method_7909();
    }
}
