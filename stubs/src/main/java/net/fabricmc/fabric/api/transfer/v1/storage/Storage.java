// Stand-in for Fabric API (fabric-transfer-api-v1, Storage): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.storage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

/** Resources that can be inserted and extracted inside a transaction, and listed through views. */
public interface Storage<T> extends Iterable<StorageView<T>> {

    /** For generic lookups: {@code Storage.<FluidVariant>asClass()}. */
    @SuppressWarnings("unchecked")
    static <T> Class<Storage<T>> asClass() {
        return (Class<Storage<T>>) (Object) Storage.class;
    }

    default boolean supportsInsertion() {
        return true;
    }

    /** Inserts up to maxAmount of the resource; returns how much was inserted. */
    long insert(T resource, long maxAmount, TransactionContext transaction);

    default boolean supportsExtraction() {
        return true;
    }

    /** Extracts up to maxAmount of the resource; returns how much was extracted. */
    long extract(T resource, long maxAmount, TransactionContext transaction);

    @Override
    Iterator<StorageView<T>> iterator();

    /** The views whose amount is above 0 and whose resource is not blank. */
    default Iterator<StorageView<T>> nonEmptyIterator() {
        // The views are chosen once, when the iterator is made, so later amount changes do not
        // alter it; Fabric API filters lazily while iterating.
        List<StorageView<T>> views = new ArrayList<>();
        for (StorageView<T> view : this) {
            if (view.getAmount() > 0 && !view.isResourceBlank()) {
                views.add(view);
            }
        }
        return views.iterator();
    }

    default Iterable<StorageView<T>> nonEmptyViews() {
        return this::nonEmptyIterator;
    }
}
