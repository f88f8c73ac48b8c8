/*
 * Adapts an item's Fabric fluid storage to the millibucket-based IFluidHandlerItem methods. The
 * wrapped stack lives in a private Slot, a ContainerItemContext built on that slot finds the
 * item's fluid Storage on each call, and each fill or drain runs in its own outer Transaction.
 * FluidType converts amounts between millibuckets and droplets on the way in and out. Item changes
 * made by the storage land in the Slot, so after an executed fill or drain callers read the result
 * through getContainer.
 */
package mcjty.lib.fabric.fluids;

import mcjty.lib.fabric.fluids.capability.IFluidHandler;
import mcjty.lib.fabric.fluids.capability.IFluidHandlerItem;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import net.minecraft.class_1799;

/**
 * Exposes an item's Fabric fluid storage through the NeoForge-shaped
 * {@link IFluidHandlerItem}, backed by Fabric's {@link ContainerItemContext}
 * so fills/drains write back into the held {@code ItemStack} when the
 * transaction commits. {@link #getTanks()} is 1 when the item has fluid
 * storage and 0 otherwise.
 */
public class ItemFluidHandler implements IFluidHandlerItem {

    private final Slot slot;
    private final ContainerItemContext context;

    public ItemFluidHandler(class_1799 stack) {
        this.slot = new Slot(stack);
        this.context = ContainerItemContext.ofSingleSlot(slot);
    }

    private Storage<FluidVariant> storage() {
        // Looked up on every call instead of cached, so it always reflects the stack the slot
        // holds now.
        return context.find(FluidStorage.ITEM);
    }

    @Override
    public class_1799 getContainer() {
        return slot.stack;
    }

    @Override
    public int getTanks() {
        return storage() == null ? 0 : 1;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        Storage<FluidVariant> storage = storage();
        // Only tank 0 exists; other indices, and items without storage, give EMPTY.
        if (storage == null || tank != 0) {
            return FluidStack.EMPTY;
        }
        for (StorageView<FluidVariant> view : storage.nonEmptyViews()) {
            int mb = FluidType.dropletsToMb(view.getAmount());
            if (mb > 0) {
                return FluidStack.fromVariant(view.getResource(), mb);
            }
        }
        return FluidStack.EMPTY;
    }

    @Override
    public int getTankCapacity(int tank) {
        Storage<FluidVariant> storage = storage();
        if (storage == null || tank != 0) {
            return 0;
        }
        // Capacities of all views, empty or not, are summed in droplets and converted to mB once,
        // after the sum.
        long capacity = 0;
        for (StorageView<FluidVariant> view : storage) {
            capacity += view.getCapacity();
        }
        return FluidType.dropletsToMb(capacity);
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        // A simulated fill of the given stack that ignores tank; it is false whenever nothing more
        // fits, including when the container is full.
        return fill(stack, IFluidHandler.FluidAction.SIMULATE) > 0;
    }

    @Override
    public int fill(FluidStack resource, IFluidHandler.FluidAction action) {
        Storage<FluidVariant> storage = storage();
        if (storage == null || resource.isEmpty()) {
            return 0;
        }
        // Closing the try block without commit aborts the transaction and rolls the slot back to
        // its snapshot, so SIMULATE reports what would fit and leaves the stack as it was.
        try (Transaction transaction = Transaction.openOuter()) {
            long inserted = storage.insert(resource.toVariant(), FluidType.mbToDroplets(resource.getAmount()), transaction);
            if (action.execute()) {
                transaction.commit();
            }
            return FluidType.dropletsToMb(inserted);
        }
    }

    @Override
    public FluidStack drain(FluidStack resource, IFluidHandler.FluidAction action) {
        Storage<FluidVariant> storage = storage();
        if (storage == null || resource.isEmpty()) {
            return FluidStack.EMPTY;
        }
        try (Transaction transaction = Transaction.openOuter()) {
            // Extraction asks for resource's exact variant, components included, so contents with
            // different components are not extracted.
            long extracted = storage.extract(resource.toVariant(), FluidType.mbToDroplets(resource.getAmount()), transaction);
            if (action.execute()) {
                transaction.commit();
            }
            int mb = FluidType.dropletsToMb(extracted);
            // Built from the requested variant and the converted amount; 0 mB comes back as EMPTY
            // through fromVariant.
            return FluidStack.fromVariant(resource.toVariant(), mb);
        }
    }

    @Override
    public FluidStack drain(int maxDrain, IFluidHandler.FluidAction action) {
        FluidStack contained = getFluidInTank(0);
        if (contained.isEmpty()) {
            return FluidStack.EMPTY;
        }
        // Clamps to what is held: with 1000 mB inside and maxDrain 250, this drains a 250 mB copy
        // of the contained fluid; maxDrain of 0 or less gives EMPTY from copyWithAmount, so
        // nothing is drained.
        return drain(contained.copyWithAmount(Math.min(maxDrain, contained.getAmount())), action);
    }

    /** Single item slot holding the container stack; a copy of the stack is the transaction snapshot. */
    private static final class Slot extends SnapshotParticipant<class_1799> implements SingleSlotStorage<ItemVariant> {

        /**
         * insert, extract and readSnapshot may replace this reference, not only change the stack;
         * ContainerItemContext reads and writes the item through this slot.
         */
        private class_1799 stack;

        private Slot(class_1799 stack) {
            this.stack = stack;
        }

        @Override
        public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
            if (maxAmount <= 0) {
                return 0;
            }
            // An empty slot takes a fresh stack of the inserted item, capped at that item's
            // method_7882 value.
            if (stack.method_7960()) {
                long inserted = Math.min(maxAmount, resource.getItem().method_7882());
                // updateSnapshots runs before every change so that an aborted transaction can
                // bring back the earlier state.
                updateSnapshots(transaction);
                stack = resource.toStack((int) inserted);
                return inserted;
            }
            if (!resource.matches(stack)) {
                return 0;
            }
            // Room is method_7914 minus method_7947; e.g. 16 and 12 with maxAmount 10 insert 4,
            // and a result of 0 or less inserts nothing.
            long inserted = Math.min(maxAmount, stack.method_7914() - stack.method_7947());
            if (inserted <= 0) {
                return 0;
            }
            updateSnapshots(transaction);
            stack.method_7933((int) inserted);
            return inserted;
        }

        @Override
        public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
            if (maxAmount <= 0 || !resource.matches(stack)) {
                return 0;
            }
            // Never takes more than the current count, so the cast to int below cannot exceed the
            // stack size.
            long extracted = Math.min(maxAmount, stack.method_7947());
            updateSnapshots(transaction);
            stack.method_7934((int) extracted);
            if (stack.method_7960()) {
                // An emptied stack is swapped for the shared class_1799.field_8037 instance.
                stack = class_1799.field_8037;
            }
            return extracted;
        }

        @Override
        public boolean isResourceBlank() {
            return stack.method_7960();
        }

        @Override
        public ItemVariant getResource() {
            return ItemVariant.of(stack);
        }

        @Override
        public long getAmount() {
            return stack.method_7947();
        }

        @Override
        public long getCapacity() {
            return stack.method_7960() ? 99 : stack.method_7914();
        }

        @Override
        protected class_1799 createSnapshot() {
            // A separate stack is needed because insert and extract change the live stack in place
            // through method_7933 and method_7934.
            return stack.method_7972();
        }

        @Override
        protected void readSnapshot(class_1799 snapshot) {
            // Restores by swapping the reference, so an aborted transaction brings back the stack
            // as it was when its snapshot was taken.
            stack = snapshot;
        }
    }
}
