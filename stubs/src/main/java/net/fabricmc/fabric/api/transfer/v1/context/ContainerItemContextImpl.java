// Stand-in for Fabric API (fabric-transfer-api-v1, the ContainerItemContext implementations): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.context;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

final class ContainerItemContextImpl {

    private ContainerItemContextImpl() {
    }

    record SingleSlot(SingleSlotStorage<ItemVariant> getMainSlot) implements ContainerItemContext {
        @Override
        public long insertOverflow(ItemVariant itemVariant, long maxAmount, TransactionContext transaction) {
            return 0;
        }
    }

    record Constant(ConstantSlot getMainSlot) implements ContainerItemContext {
        Constant(ItemVariant variant, long amount) {
            this(new ConstantSlot(variant, amount));
        }

        /** Overflow is destroyed. */
        @Override
        public long insertOverflow(ItemVariant itemVariant, long maxAmount, TransactionContext transaction) {
            return maxAmount;
        }
    }

    /**
     * Neither insert nor extract here makes the blank-variant or negative-amount check that
     * Fabric's constant slot makes, so a blank variant or a negative maxAmount throws no exception
     * in this stub.
     */
    record ConstantSlot(ItemVariant getResource, long getAmount) implements SingleSlotStorage<ItemVariant> {
        /** Insertions are destroyed. */
        @Override
        public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
            return maxAmount;
        }

        /** Extraction of the content succeeds without changing it. */
        @Override
        public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
            return resource.equals(getResource) ? Math.min(maxAmount, getAmount) : 0;
        }

        @Override
        public boolean isResourceBlank() {
            return getResource.isBlank();
        }

        @Override
        public long getCapacity() {
            return getAmount;
        }
    }
}
