// Stand-in for Fabric API (fabric-transfer-api-v1, StorageView): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.storage;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

/** One resource and amount inside a storage. */
public interface StorageView<T> {

    /** Extracts up to maxAmount of the resource from this view; returns how much was extracted. */
    long extract(T resource, long maxAmount, TransactionContext transaction);

    boolean isResourceBlank();

    T getResource();

    long getAmount();

    long getCapacity();
}
