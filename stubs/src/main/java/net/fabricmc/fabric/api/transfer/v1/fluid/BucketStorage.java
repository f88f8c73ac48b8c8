// Stand-in for Fabric API (fabric-transfer-api-v1, the built-in bucket fluid storages): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import java.util.Collections;
import java.util.Iterator;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1755;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3609;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_7923;

/**
 * An empty bucket takes exactly one bucket of a fluid that has a bucket item and becomes that bucket; a
 * filled bucket gives its whole bucket of fluid and becomes an empty bucket. Both change the item
 * through the context, inside the transaction.
 */
final class BucketStorage {

    private BucketStorage() {
    }

    @Nullable
    static Storage<FluidVariant> find(class_1799 stack, ContainerItemContext context) {
        class_1792 item = stack.method_7909();
        if (!(item instanceof class_1755)) {
            return null;
        }
        if (item == class_1802.field_8550) {
            return new Empty(context);
        }
        class_3611 fluid = fluidOf(item);
        return fluid == null ? null : new Full(context, item, FluidVariant.of(fluid));
    }

    /** The source fluid whose bucket is this item, or null. */
    @Nullable
    private static class_3611 fluidOf(class_1792 bucket) {
        for (class_3611 fluid : class_7923.field_41173) {
            if (fluid != class_3612.field_15906 && fluid.method_15774() == bucket) {
                return fluid instanceof class_3609 flowing ? flowing.method_15751() : fluid;
            }
        }
        return null;
    }

    private record Empty(ContainerItemContext context) implements Storage<FluidVariant> {
        @Override
        public long insert(FluidVariant resource, long maxAmount, TransactionContext transaction) {
            StoragePreconditions.notBlankNotNegative(resource, maxAmount);
            class_1792 full = resource.getFluid().method_15774();
            if (context.getItemVariant().getItem() == class_1802.field_8550 && maxAmount >= FluidConstants.BUCKET
                    && full instanceof class_1755 && fluidOf(full) == resource.getFluid()
                    && context.exchange(ItemVariant.of(new class_1799(full)), 1, transaction) == 1) {
                return FluidConstants.BUCKET;
            }
            return 0;
        }

        @Override
        public boolean supportsExtraction() {
            return false;
        }

        @Override
        public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
            return 0;
        }

        @Override
        public Iterator<StorageView<FluidVariant>> iterator() {
            return Collections.emptyIterator();
        }
    }

    private record Full(ContainerItemContext context, class_1792 item, FluidVariant fluid)
            implements SingleSlotStorage<FluidVariant> {
        private boolean present() {
            return context.getItemVariant().getItem() == item;
        }

        @Override
        public boolean supportsInsertion() {
            return false;
        }

        @Override
        public long insert(FluidVariant resource, long maxAmount, TransactionContext transaction) {
            return 0;
        }

        @Override
        public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
            StoragePreconditions.notBlankNotNegative(resource, maxAmount);
            if (present() && resource.equals(fluid) && maxAmount >= FluidConstants.BUCKET
                    && context.exchange(ItemVariant.of(new class_1799(class_1802.field_8550)), 1, transaction) == 1) {
                return FluidConstants.BUCKET;
            }
            return 0;
        }

        @Override
        public boolean isResourceBlank() {
            return !present();
        }

        @Override
        public FluidVariant getResource() {
            return present() ? fluid : FluidVariant.blank();
        }

        @Override
        public long getAmount() {
            return present() ? FluidConstants.BUCKET : 0;
        }

        @Override
        public long getCapacity() {
            return present() ? FluidConstants.BUCKET : 0;
        }
    }
}
