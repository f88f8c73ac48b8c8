package mcjty.lib.fabric.items;

import javax.annotation.Nonnull;

import net.minecraft.class_1799;

/**
 * The {@code net.neoforged.neoforge.items.IItemHandlerModifiable} equivalent: an
 * {@link IItemHandler} whose slots can be overwritten directly.
 */
public interface IItemHandlerModifiable extends IItemHandler {

    /** Replaces the stack in {@code slot} without any validity check. */
    void setStackInSlot(int slot, @Nonnull class_1799 stack);
}
