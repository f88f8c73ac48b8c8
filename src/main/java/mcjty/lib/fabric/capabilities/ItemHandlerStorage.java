package mcjty.lib.fabric.capabilities;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import mcjty.lib.fabric.items.IItemHandler;
import mcjty.lib.fabric.items.IItemHandlerModifiable;
import mcjty.lib.fabric.items.ITransactionStateItemHandler;
import mcjty.lib.fabric.items.ItemHandlerHelper;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import net.minecraft.class_1799;

/**
 * {@link IItemHandlerModifiable}-backed item storage view. Exposes one single-slot view per
 * slot. Snapshots every slot, with an optional {@link ITransactionStateItemHandler} hook for
 * handler-private fields.
 *
 * <p>Instances are cached weakly per handler so the participant identity is stable across
 * calls for the same handler, and the cache never retains a handler that was released.
 */
public class ItemHandlerStorage extends SnapshotParticipant<ItemHandlerStorage.SlotsSnapshot>
        implements SlottedStorage<ItemVariant> {

    /**
     * Weak keys release handlers that are no longer referenced. The value must be a WeakReference,
     * because the storage holds its handler strongly and a strong value would pin the key.
     */
    private static final Map<IItemHandlerModifiable, WeakReference<ItemHandlerStorage>> CACHE =
        Collections.synchronizedMap(new WeakHashMap<>());

    private final IItemHandlerModifiable handler;
    private final List<SingleSlotStorage<ItemVariant>> slots;

    private ItemHandlerStorage(IItemHandlerModifiable handler) {
        this.handler = handler;
        List<SingleSlotStorage<ItemVariant>> l = new ArrayList<>(handler.getSlots());
        // The slot count is fixed at construction. Slots added to the handler later get no view.
        for (int i = 0; i < handler.getSlots(); i++) l.add(new SlotView(i));
        this.slots = List.copyOf(l);
    }

    /**
     * The single storage view for {@code handler}, or {@code null} when the handler is not
     * modifiable. Cached weakly so a given handler keeps one participant for as long as it is
     * referenced.
     */
    public static ItemHandlerStorage of(IItemHandler handler) {
        // Non-modifiable handlers get null, so callers must check the result.
        if (!(handler instanceof IItemHandlerModifiable m)) return null;
        // Get-or-create runs under the map's lock so each handler yields exactly one participant.
        synchronized (CACHE) {
            WeakReference<ItemHandlerStorage> ref = CACHE.get(m);
            ItemHandlerStorage s = ref == null ? null : ref.get();
            if (s == null) {
                s = new ItemHandlerStorage(m);
                CACHE.put(m, new WeakReference<>(s));
            }
            return s;
        }
    }

    public IItemHandlerModifiable handler() { return handler; }

    /** Captured original + defensive-copy contents per slot, plus the optional hook blob. */
    static final class SlotsSnapshot {
        final class_1799[] originals;
        final class_1799[] contents;
        final Object extra;
        SlotsSnapshot(class_1799[] originals, class_1799[] contents, Object extra) {
            this.originals = originals;
            this.contents = contents;
            this.extra = extra;
        }
    }

    @Override
    protected SlotsSnapshot createSnapshot() {
        int n = handler.getSlots();
        class_1799[] originals = new class_1799[n];
        class_1799[] contents = new class_1799[n];
        for (int i = 0; i < n; i++) {
            // Keep both the handler's live reference (to detect in-place mutation and
            // replacement in readSnapshot) and an independent copy to restore from.
            originals[i] = handler.getStackInSlot(i);
            contents[i] = originals[i].method_7972();
        }
        // The hook state is captured after the slots and restored after them in readSnapshot, so
        // handler-private fields are written last.
        Object extra = (handler instanceof ITransactionStateItemHandler ts) ? ts.captureTransactionState() : null;
        return new SlotsSnapshot(originals, contents, extra);
    }

    @Override
    protected void readSnapshot(SlotsSnapshot snapshot) {
        for (int i = 0; i < snapshot.originals.length && i < handler.getSlots(); i++) {
            class_1799 original = snapshot.originals[i];
            class_1799 contents = snapshot.contents[i];

            // The captured reference was mutated in place if it no longer matches its copy.
            boolean changedInPlace = !class_1799.method_7973(original, contents);

            if (changedInPlace) {
                if (class_1799.method_31577(original, contents)) {
                    // Same item and components: revert the count in place, keeping the
                    // referenced stack.
                    original.method_7939(contents.method_7947());
                } else {
                    // Item kind (or components) diverged: restore a defensive copy.
                    original = contents.method_7972();
                }
            }

            // Leave the handler holding `original`, also when it drifted to a different
            // stack object than the one captured.
            if (changedInPlace || handler.getStackInSlot(i) != original) {
                // Slots that still hold the captured object and were not mutated get no
                // setStackInSlot call.
                handler.setStackInSlot(i, original);
            }
        }
        if (handler instanceof ITransactionStateItemHandler ts) {
            ts.restoreTransactionState(snapshot.extra);
        }
    }

    @Override
    public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        // This is computed in long to avoid int overflow. For example, 27 slots with a max stack
        // size of 64 cap a request of 5000 at 1728.
        long capacity = (long) handler.getSlots() * resource.toStack().method_7914();
        int toInsert = (int) Math.min(Math.min(maxAmount, capacity), Integer.MAX_VALUE);
        if (toInsert <= 0) return 0;
        class_1799 stack = resource.toStack(toInsert);
        // The simulation runs on a copy so the executing call below gets an untouched stack.
        class_1799 remainder = ItemHandlerHelper.insertItemStacked(handler, stack.method_7972(), true);
        // Nothing accepted means no snapshot is taken and 0 is returned.
        if (remainder.method_7947() >= toInsert) return 0;
        updateSnapshots(transaction);
        remainder = ItemHandlerHelper.insertItemStacked(handler, stack, false);
        return toInsert - remainder.method_7947();
    }

    @Override
    public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        long extracted = 0;
        // Slots are scanned in index order, stopping once maxAmount is reached. updateSnapshots
        // records at most one snapshot per transaction, so calling it on every matching slot is
        // harmless.
        for (int i = 0; i < handler.getSlots() && extracted < maxAmount; i++) {
            if (!resource.matches(handler.getStackInSlot(i))) continue;
            // This clamps to int because extractItem takes an int. Larger requests are satisfied
            // across several slots.
            int want = (int) Math.min(maxAmount - extracted, Integer.MAX_VALUE);
            class_1799 sim = handler.extractItem(i, want, true);
            if (sim.method_7960()) continue;
            updateSnapshots(transaction);
            class_1799 got = handler.extractItem(i, want, false);
            extracted += got.method_7947();
        }
        return extracted;
    }

    @Override
    public Iterator<StorageView<ItemVariant>> iterator() {
        return new ArrayList<StorageView<ItemVariant>>(slots).iterator();
    }

    @Override
    public int getSlotCount() { return slots.size(); }

    @Override
    public SingleSlotStorage<ItemVariant> getSlot(int slot) { return slots.get(slot); }

    private class SlotView implements SingleSlotStorage<ItemVariant> {
        private final int index;
        SlotView(int index) { this.index = index; }

        @Override
        public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
            StoragePreconditions.notBlankNotNegative(resource, maxAmount);
            int toInsert = (int) Math.min(maxAmount, Integer.MAX_VALUE);
            // Unlike the storage-wide insert, this touches only this slot.
            class_1799 remainder = handler.insertItem(index, resource.toStack(toInsert), true);
            if (remainder.method_7947() >= toInsert) return 0;
            updateSnapshots(transaction);
            remainder = handler.insertItem(index, resource.toStack(toInsert), false);
            return toInsert - remainder.method_7947();
        }

        @Override
        public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
            StoragePreconditions.notBlankNotNegative(resource, maxAmount);
            if (!resource.matches(handler.getStackInSlot(index))) return 0;
            int want = (int) Math.min(maxAmount, Integer.MAX_VALUE);
            class_1799 sim = handler.extractItem(index, want, true);
            if (sim.method_7960()) return 0;
            updateSnapshots(transaction);
            class_1799 got = handler.extractItem(index, want, false);
            return got.method_7947();
        }

        @Override
        public boolean isResourceBlank() {
            return handler.getStackInSlot(index).method_7960();
        }

        @Override
        public ItemVariant getResource() {
            return ItemVariant.of(handler.getStackInSlot(index));
        }

        @Override
        public long getAmount() {
            return handler.getStackInSlot(index).method_7947();
        }

        @Override
        public long getCapacity() {
            // The capacity comes from the slot limit alone and does not depend on the resource in
            // the slot.
            return handler.getSlotLimit(index);
        }
    }
}
