// Stand-in for Fabric API (fabric-transfer-api-v1, ContainerItemContext): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.context;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1799;

/**
 * Where an item lives while an API found for it works on it: the API changes the item only through
 * this context, inside the caller's transaction.
 */
public interface ContainerItemContext {

    /** The item is the content of the slot; changes go through the slot, and overflow is refused. */
    static ContainerItemContext ofSingleSlot(SingleSlotStorage<ItemVariant> slot) {
        return new ContainerItemContextImpl.SingleSlot(slot);
    }

    /** A context whose content never changes: insertions are accepted and destroyed, extractions of the content succeed. */
    static ContainerItemContext withConstant(class_1799 itemStack) {
        return withConstant(ItemVariant.of(itemStack), itemStack.method_7947());
    }

    static ContainerItemContext withConstant(ItemVariant itemVariant, long amount) {
        return new ContainerItemContextImpl.Constant(itemVariant, amount);
    }

    /** The slot holding the item. */
    SingleSlotStorage<ItemVariant> getMainSlot();

    /** Inserts what did not fit into the main slot somewhere else; returns how much went in. */
    long insertOverflow(ItemVariant itemVariant, long maxAmount, TransactionContext transaction);

    default ItemVariant getItemVariant() {
        return getMainSlot().getResource();
    }

    default long getAmount() {
        return getMainSlot().getAmount();
    }

    /** Into the main slot first, then as overflow. */
    default long insert(ItemVariant itemVariant, long maxAmount, TransactionContext transaction) {
        long inserted = getMainSlot().insert(itemVariant, maxAmount, transaction);
        return inserted + insertOverflow(itemVariant, maxAmount - inserted, transaction);
    }

    default long extract(ItemVariant itemVariant, long maxAmount, TransactionContext transaction) {
        return getMainSlot().extract(itemVariant, maxAmount, transaction);
    }

    /**
     * Replaces up to maxAmount of the current item by the new variant: all of it or nothing.
     *
     * @return how many items were exchanged
     */
    default long exchange(ItemVariant newVariant, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(newVariant, maxAmount);
        try (Transaction nested = transaction.openNested()) {
            long extracted = extract(getItemVariant(), maxAmount, nested);
            if (insert(newVariant, extracted, nested) == extracted) {
                nested.commit();
                return extracted;
            }
        }
        return 0;
    }

    /** The API the lookup finds for the current content, or null when the context is empty. */
    @Nullable
    default <A> A find(ItemApiLookup<A, ContainerItemContext> lookup) {
        ItemVariant variant = getItemVariant();
        if (variant.isBlank()) {
            return null;
        }
        return lookup.find(variant.toStack((int) Math.min(getAmount(), Integer.MAX_VALUE)), this);
    }
}
