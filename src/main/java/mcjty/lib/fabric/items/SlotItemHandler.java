/*
 * Adapts one IItemHandler slot to class_1735. The superclass is given a shared empty inventory,
 * and the read, write, limit and removal methods are overridden to call the handler with a fixed
 * index. A write is stored through setStackInSlot only when the handler implements
 * IItemHandlerModifiable.
 */
package mcjty.lib.fabric.items;

import javax.annotation.Nonnull;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/**
 * The {@code net.neoforged.neoforge.items.SlotItemHandler} equivalent: a real
 * {@link class_1735} backed by an {@link IItemHandler} slot.
 */
public class SlotItemHandler extends class_1735 {

    /** Never holds items itself; it only has to satisfy the slot's backing-inventory contract. */
    private static final class_1263 EMPTY_INVENTORY = new class_1277(0);

    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        // The superclass also gets the index, but against EMPTY_INVENTORY; every override below
        // uses this class's own index with the handler.
        super(EMPTY_INVENTORY, index, xPosition, yPosition);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    public IItemHandler getItemHandler() {
        return itemHandler;
    }

    public int getSlotIndex() {
        return index;
    }

    @Override
    public boolean method_7680(@Nonnull class_1799 stack) {
        // Empty stacks are refused before the handler is asked.
        if (stack.method_7960()) {
            return false;
        }
        return itemHandler.isItemValid(index, stack);
    }

    @Override
    @Nonnull
    public class_1799 method_7677() {
        return itemHandler.getStackInSlot(index);
    }

    @Override
    public void method_7673(@Nonnull class_1799 stack) {
        // For a handler that is not IItemHandlerModifiable the stack is not stored, but
        // method_7668 still runs.
        if (itemHandler instanceof IItemHandlerModifiable modifiable) {
            modifiable.setStackInSlot(index, stack);
        }
        method_7668();
    }

    @Override
    public void method_7670(@Nonnull class_1799 newStack, @Nonnull class_1799 oldStack) {
        // Intentionally a no-op.
    }

    @Override
    public int method_7675() {
        return itemHandler.getSlotLimit(index);
    }

    public int method_7676(@Nonnull class_1799 stack) {
        // The limit is the smaller of the stack's method_7914 and the handler's slot limit; e.g.
        // 16 and 64 give 16.
        return Math.min(stack.method_7914(), itemHandler.getSlotLimit(index));
    }

    public boolean method_7674(@Nonnull class_1657 playerIn) {
        // A simulated one-item extraction decides the result; the player argument is not
        // consulted.
        return !itemHandler.extractItem(index, 1, true).method_7960();
    }

    @Nonnull
    public class_1799 method_7671(int amount) {
        // Extraction here is real, with simulate false, so the handler's slot contents change.
        return itemHandler.extractItem(index, amount, false);
    }
}
