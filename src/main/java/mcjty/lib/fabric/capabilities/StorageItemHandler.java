/*
 * Presents any Fabric item Storage through the IItemHandler interface. Each method rebuilds the
 * slot list through views(), so slot indices follow whatever the storage exposes at that moment.
 * Each insert and extract runs inside its own outer transaction, which is committed only when
 * simulate is false and is otherwise rolled back when it closes; this is how the simulate flag
 * maps onto transactions.
 */
package mcjty.lib.fabric.capabilities;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import mcjty.lib.fabric.items.IItemHandler;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1799;

/**
 * {@link IItemHandler} adapter over a Transfer-API {@link Storage}. Every call re-enumerates
 * the storage's views.
 *
 * <p>Slot mapping: a {@link SlottedStorage}'s slots are used directly; for any other
 * {@link Storage} each view returned by its iterator is one slot.
 */
public class StorageItemHandler implements IItemHandler {

    private final Storage<ItemVariant> storage;

    public StorageItemHandler(Storage<ItemVariant> storage) {
        this.storage = storage;
    }

    /** The backing storage's currently-exposed slot views. */
    private List<StorageView<ItemVariant>> views() {
        if (storage instanceof SlottedStorage<ItemVariant> slotted) {
            List<StorageView<ItemVariant>> out = new ArrayList<>(slotted.getSlotCount());
            for (int i = 0; i < slotted.getSlotCount(); i++) out.add(slotted.getSlot(i));
            return out;
        }
        // For a plain Storage, the slot order is its iteration order, and the whole storage is
        // iterated again on every call.
        List<StorageView<ItemVariant>> out = new ArrayList<>();
        for (StorageView<ItemVariant> v : storage) out.add(v);
        return out;
    }

    @Override
    public int getSlots() {
        return views().size();
    }

    @Override
    @Nonnull
    public class_1799 getStackInSlot(int slot) {
        List<StorageView<ItemVariant>> views = views();
        // Out-of-range slots read as the empty stack rather than throwing.
        if (slot < 0 || slot >= views.size()) return class_1799.field_8037;
        StorageView<ItemVariant> view = views.get(slot);
        if (view.isResourceBlank() || view.getAmount() <= 0) return class_1799.field_8037;
        // View amounts are longs, so the count is capped at Integer.MAX_VALUE and the cast cannot
        // wrap negative.
        return view.getResource().toStack((int) Math.min(view.getAmount(), Integer.MAX_VALUE));
    }

    @Override
    @Nonnull
    public class_1799 insertItem(int slot, @Nonnull class_1799 stack, boolean simulate) {
        if (stack.method_7960()) return class_1799.field_8037;
        List<StorageView<ItemVariant>> views = views();
        // A slot that does not exist, or whose view cannot accept insertion, returns the whole
        // stack as remainder, meaning nothing was inserted.
        if (slot < 0 || slot >= views.size()) return stack;
        StorageView<ItemVariant> view = views.get(slot);
        if (!(view instanceof SingleSlotStorage<ItemVariant> single)) return stack;
        ItemVariant variant = ItemVariant.of(stack);
        long max = stack.method_7947();
        // Transaction.openOuter fails if a transaction is already open on this thread, so this
        // method must not be called from inside one.
        try (Transaction tx = Transaction.openOuter()) {
            long inserted = single.insert(variant, max, tx);
            if (!simulate) tx.commit();
            // Example: a 64-item stack of which 40 are inserted returns a stack of 24, and a full
            // insert returns the empty stack.
            return inserted >= max ? class_1799.field_8037 : stack.method_46651((int) max - (int) inserted);
        }
    }

    @Override
    @Nonnull
    public class_1799 extractItem(int slot, int amount, boolean simulate) {
        // Zero or negative amounts, missing slots and blank views all extract nothing.
        if (amount <= 0) return class_1799.field_8037;
        List<StorageView<ItemVariant>> views = views();
        if (slot < 0 || slot >= views.size()) return class_1799.field_8037;
        StorageView<ItemVariant> view = views.get(slot);
        if (view.isResourceBlank()) return class_1799.field_8037;
        ItemVariant variant = view.getResource();
        // At most one full stack of the resource is extracted per call, even if the view holds
        // more.
        int max = Math.min(amount, variant.toStack().method_7914());
        // Example: asking for 100 of an item whose max stack size is 64 extracts at most 64.
        try (Transaction tx = Transaction.openOuter()) {
            long extracted = view.extract(variant, max, tx);
            if (!simulate) tx.commit();
            if (extracted <= 0) return class_1799.field_8037;
            return variant.toStack((int) extracted);
        }
    }

    @Override
    public int getSlotLimit(int slot) {
        List<StorageView<ItemVariant>> views = views();
        if (slot < 0 || slot >= views.size()) return 0;
        // Capacity is a long in the transfer API and is capped to fit an int; missing slots report
        // a limit of 0.
        return (int) Math.min(views.get(slot).getCapacity(), Integer.MAX_VALUE);
    }

    @Override
    public boolean isItemValid(int slot, @Nonnull class_1799 stack) {
        // Approximate validity by whether the slot can accept the stack at all.
        if (stack.method_7960()) return false;
        // Checked with a simulated insert: a 16-item stack that would come back with 10 left is
        // valid, and one that comes back with all 16 is not.
        return insertItem(slot, stack, true).method_7947() < stack.method_7947();
    }
}
