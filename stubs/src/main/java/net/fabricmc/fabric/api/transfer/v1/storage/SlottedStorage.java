// Stand-in for Fabric API (fabric-transfer-api-v1, SlottedStorage): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.storage;

import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;

/** A storage made of a fixed list of slots. */
public interface SlottedStorage<T> extends Storage<T> {

    int getSlotCount();

    SingleSlotStorage<T> getSlot(int slot);
}
