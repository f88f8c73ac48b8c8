/*
 * Describes slot-indexed item storage. Insert and extract return stacks rather than booleans, so a
 * caller learns the leftover or the taken items, and can try a move with simulate true before
 * doing it for real.
 */
package mcjty.lib.fabric.items;

import javax.annotation.Nonnull;

import net.minecraft.class_1799;

/**
 * The {@code net.neoforged.neoforge.items.IItemHandler} equivalent: a slotted item inventory.
 * {@code simulate} calls report what would happen without changing anything.
 */
public interface IItemHandler {

    int getSlots();

    /** The stack in {@code slot}; callers must not modify it. */
    @Nonnull
    class_1799 getStackInSlot(int slot);

    /** Inserts {@code stack} into {@code slot} and returns what did not fit. */
    @Nonnull
    class_1799 insertItem(int slot, @Nonnull class_1799 stack, boolean simulate);

    /** Extracts up to {@code amount} items from {@code slot} and returns them. */
    @Nonnull
    class_1799 extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);

    boolean isItemValid(int slot, @Nonnull class_1799 stack);
}
