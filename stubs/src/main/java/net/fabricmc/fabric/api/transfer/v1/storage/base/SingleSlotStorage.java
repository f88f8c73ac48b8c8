// Stand-in for Fabric API (fabric-transfer-api-v1, SingleSlotStorage): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.storage.base;

import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;

/** A storage of a single slot, which is also its own only view. */
public interface SingleSlotStorage<T> extends SlottedStorage<T>, StorageView<T> {

    @Override
    default Iterator<StorageView<T>> iterator() {
        return List.<StorageView<T>>of(this).iterator();
    }

    @Override
    default int getSlotCount() {
        return 1;
    }

    @Override
    default SingleSlotStorage<T> getSlot(int slot) {
        // Any index gives this slot here; Fabric API throws IndexOutOfBoundsException for any
        // index but 0.
        return this;
    }
}
