/*
 * Lets code written against the mB-based IFluidHandler read and move fluid in a droplet-based
 * Fabric storage. Tank queries rebuild the list of views on every call and index into it. fill and
 * drain go to the storage as a whole inside one outer transaction, which is committed only when
 * the action executes. Amounts are converted through FluidType on the way in and out.
 */
package mcjty.lib.fabric.capabilities;

import java.util.ArrayList;
import java.util.List;

import mcjty.lib.fabric.fluids.FluidStack;
import mcjty.lib.fabric.fluids.FluidType;
import mcjty.lib.fabric.fluids.capability.IFluidHandler;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;

/**
 * {@link IFluidHandler} adapter over a Transfer-API {@link Storage}. Every call re-enumerates
 * the storage's views. Amounts are converted between droplets and mB through {@link FluidType}.
 *
 * <p>Tank mapping: a {@link SlottedStorage}'s slots are used directly; for any other
 * {@link Storage} each view returned by its iterator is one tank. {@code fill} and
 * {@code drain} act on the whole storage, as the handler interface does.
 */
public class StorageFluidHandler implements IFluidHandler {

    private final Storage<FluidVariant> storage;

    public StorageFluidHandler(Storage<FluidVariant> storage) {
        this.storage = storage;
    }

    /** The backing storage's currently-exposed tank views. */
    private List<StorageView<FluidVariant>> views() {
        // For non-slotted storages the tank numbers follow iteration order, so they can shift
        // between calls.
        if (storage instanceof SlottedStorage<FluidVariant> slotted) {
            // Tank numbers equal slot indices here.
            List<StorageView<FluidVariant>> out = new ArrayList<>(slotted.getSlotCount());
            for (int i = 0; i < slotted.getSlotCount(); i++) out.add(slotted.getSlot(i));
            return out;
        }
        List<StorageView<FluidVariant>> out = new ArrayList<>();
        // Every view the iterator yields becomes one tank, empty views included.
        for (StorageView<FluidVariant> v : storage) out.add(v);
        return out;
    }

    @Override
    public int getTanks() {
        return views().size();
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        // An index outside 0 to getTanks() - 1 makes get throw IndexOutOfBoundsException.
        StorageView<FluidVariant> view = views().get(tank);
        if (view.isResourceBlank()) return FluidStack.EMPTY;
        // Less than one mB (81 droplets) reads as EMPTY.
        return FluidStack.fromVariant(view.getResource(), FluidType.dropletsToMb(view.getAmount()));
    }

    @Override
    public int getTankCapacity(int tank) {
        // Uses the same droplet-to-mB conversion, so a capacity under 81 droplets reads as 0 mB.
        return FluidType.dropletsToMb(views().get(tank).getCapacity());
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        // An empty stack is never valid.
        if (stack.isEmpty()) return false;
        // Approximate validity by whether this tank accepts the fluid at all. Views that are not
        // SingleSlotStorage cannot be inserted into directly.
        if (!(views().get(tank) instanceof SingleSlotStorage<FluidVariant> single)) return false;
        // Never committed, so the simulated insert leaves no trace. openOuter throws if a
        // transaction is already open on this thread.
        try (Transaction tx = Transaction.openOuter()) {
            // True when the simulated insert would take at least one droplet of the requested
            // amount.
            return single.insert(stack.toVariant(), FluidType.mbToDroplets(stack.getAmount()), tx) > 0;
        }
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (resource.isEmpty()) return 0;
        // The outer transaction aborts on close unless committed, which is what makes SIMULATE
        // leave no trace.
        try (Transaction tx = Transaction.openOuter()) {
            // Worked example: 250 mB is sent as mbToDroplets(250) droplets, and the storage may
            // take less than that.
            long inserted = storage.insert(resource.toVariant(), FluidType.mbToDroplets(resource.getAmount()), tx);
            if (action.execute()) tx.commit();
            // A storage that takes a part of a mB reports it truncated.
            return FluidType.dropletsToMb(inserted);
        }
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        if (resource.isEmpty()) return FluidStack.EMPTY;
        // The variant is built once and reused for the result, so the returned stack names the
        // requested fluid even when less was drained.
        FluidVariant variant = resource.toVariant();
        try (Transaction tx = Transaction.openOuter()) {
            // Extraction matches by variant, so components must match as well as the fluid.
            long extracted = storage.extract(variant, FluidType.mbToDroplets(resource.getAmount()), tx);
            if (action.execute()) tx.commit();
            // In SIMULATE mode this is what would have been drained. 0 mB yields EMPTY.
            return FluidStack.fromVariant(variant, FluidType.dropletsToMb(extracted));
        }
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        // A non-positive limit drains nothing.
        if (maxDrain <= 0) return FluidStack.EMPTY;
        // The first non-blank view decides which fluid (with its components) is drained; the
        // drain itself may take it from any view holding that variant.
        for (StorageView<FluidVariant> view : views()) {
            if (view.isResourceBlank() || view.getAmount() <= 0) continue;
            // maxDrain becomes the requested mB amount of that fluid; the variant drain converts
            // it to droplets and may return less.
            return drain(FluidStack.fromVariant(view.getResource(), maxDrain), action);
        }
        // Reached when every view is blank or empty.
        return FluidStack.EMPTY;
    }
}
