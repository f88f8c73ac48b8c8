/*
 * Exposes the energy of an item held in a transfer-API context as a Team Reborn storage. Reads go
 * straight to a handler looked up for a stack rebuilt from the context. Writes go through
 * transfer, which changes a copy of the stack and puts it back with an exchange.
 */
package mcjty.lib.fabric.capabilities;

import java.util.function.Function;

import mcjty.lib.fabric.energy.IEnergyStorage;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1799;

import team.reborn.energy.api.EnergyStorage;

/**
 * Team Reborn Energy {@link EnergyStorage} for an item held in a {@link ContainerItemContext},
 * served by an {@link IEnergyStorage} looked up for the item's stack. Every call rebuilds the
 * stack from the context, so it follows what the context holds now.
 *
 * <p>Changes are made on a copy of the stack, and the changed copy replaces the context's item
 * through {@link ContainerItemContext#exchange}, inside the caller's transaction. An abort
 * therefore rolls the item back as well.
 */
public class ContextItemEnergyStorage implements EnergyStorage {

    private final ContainerItemContext ctx;
    private final Function<class_1799, IEnergyStorage> lookup;

    public ContextItemEnergyStorage(ContainerItemContext ctx, Function<class_1799, IEnergyStorage> lookup) {
        this.ctx = ctx;
        this.lookup = lookup;
    }

    /** The context's current content as a stack; EMPTY when the context holds nothing. */
    private class_1799 stack() {
        ItemVariant variant = ctx.getItemVariant();
        // A blank variant or a non-positive amount both read as empty, so the lookup is never
        // asked about nothing.
        if (variant.isBlank() || ctx.getAmount() <= 0) return class_1799.field_8037;
        // Counts above Integer.MAX_VALUE are clamped to fit a stack; 3_000_000_000 becomes
        // 2_147_483_647.
        return variant.toStack((int) Math.min(ctx.getAmount(), Integer.MAX_VALUE));
    }

    /** The handler for the current stack, or null when the context holds no energy item. */
    private IEnergyStorage current() {
        class_1799 stack = stack();
        // The lookup may itself return null for an item that holds no energy.
        return stack.method_7960() ? null : lookup.apply(stack);
    }

    /**
     * Runs {@code op} on the handler of a copy of the current stack and exchanges the copy into
     * the context. The result only counts if the whole stack was exchanged; otherwise the nested
     * transaction is aborted and 0 is returned.
     */
    private long transfer(long maxAmount, TransactionContext transaction, boolean insert) {
        // Worked example: a request of 5_000_000_000 is cut to 2_147_483_647; a zero or negative
        // request returns 0 before the context is read.
        int max = (int) Math.min(maxAmount, Integer.MAX_VALUE);
        if (max <= 0) return 0;
        class_1799 copy = stack();
        if (copy.method_7960()) return 0;
        IEnergyStorage handler = lookup.apply(copy);
        if (handler == null) return 0;
        // The handler writes its change into the copy, which is then swapped in for the original.
        int moved = insert ? handler.receiveEnergy(max, false) : handler.extractEnergy(max, false);
        // When nothing moved there is nothing to exchange, so the context is left untouched.
        if (moved <= 0) return 0;
        try (Transaction nested = transaction.openNested()) {
            // exchange returns how many items it swapped; with a stack of 2 of which only 1 is
            // swapped, the nested transaction closes uncommitted, the swap rolls back and 0 is
            // reported.
            if (ctx.exchange(ItemVariant.of(copy), copy.method_7947(), nested) == copy.method_7947()) {
                // Committing the nested transaction hands the swap to the caller's transaction,
                // which still decides whether it stays.
                nested.commit();
                return moved;
            }
        }
        return 0;
    }

    @Override
    public boolean supportsInsertion() {
        IEnergyStorage handler = current();
        // Judged on the current stack at each call, so the answer follows whatever item the
        // context holds.
        return handler != null && handler.canReceive();
    }

    @Override
    public long insert(long maxAmount, TransactionContext transaction) {
        return transfer(maxAmount, transaction, true);
    }

    @Override
    public boolean supportsExtraction() {
        IEnergyStorage handler = current();
        return handler != null && handler.canExtract();
    }

    @Override
    public long extract(long maxAmount, TransactionContext transaction) {
        return transfer(maxAmount, transaction, false);
    }

    @Override
    public long getAmount() {
        IEnergyStorage handler = current();
        return handler == null ? 0 : handler.getEnergyStored();
    }

    @Override
    public long getCapacity() {
        IEnergyStorage handler = current();
        return handler == null ? 0 : handler.getMaxEnergyStored();
    }
}
