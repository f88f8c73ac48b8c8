/*
 * Adapts an IFluidHandler to Fabric's transfer API as a slotted fluid storage that takes part in
 * transactions. of() hands out one instance per handler through a weak cache, so repeated lookups
 * enlist the same snapshot participant. insert and extract first simulate on the handler, and only
 * when something would move do they call updateSnapshots before executing, so the tank contents
 * are captured before the first change in a transaction. On abort, readSnapshot puts the captured
 * contents back: tank by tank when the handler can restore tanks, otherwise by draining and
 * refilling. The per-tank views read their tank live and route insert and extract to the
 * whole-handler methods.
 */
package mcjty.lib.fabric.capabilities;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import mcjty.lib.fabric.fluids.FluidStack;
import mcjty.lib.fabric.fluids.FluidType;
import mcjty.lib.fabric.fluids.capability.IFluidHandler;
import mcjty.lib.fabric.fluids.capability.IRestorableFluidHandler;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;

/**
 * {@link IFluidHandler}-backed fluid storage view. Snapshots every tank and exposes one
 * single-tank view per tank. Cached weakly per handler instance so the participant identity
 * stays stable.
 */
public class FluidHandlerStorage extends SnapshotParticipant<FluidHandlerStorage.TanksSnapshot>
        implements SlottedStorage<FluidVariant> {

    /**
     * Values are weak references because each storage holds its handler strongly; a strong value
     * would keep the WeakHashMap key reachable, and the entry would never be cleared. The map is
     * synchronized, but of() also locks it so that the get and the put happen as one step.
     */
    private static final Map<IFluidHandler, WeakReference<FluidHandlerStorage>> CACHE =
        Collections.synchronizedMap(new WeakHashMap<>());

    private final IFluidHandler handler;
    private final List<SingleSlotStorage<FluidVariant>> tanks;

    private FluidHandlerStorage(IFluidHandler handler) {
        this.handler = handler;
        // The tank count is read only once here, so the view list keeps this size even if the
        // handler later reports a different count, while snapshots and restore read the count
        // again.
        List<SingleSlotStorage<FluidVariant>> l = new ArrayList<>(handler.getTanks());
        for (int i = 0; i < handler.getTanks(); i++) l.add(new TankView(i));
        this.tanks = List.copyOf(l);
    }

    public static FluidHandlerStorage of(IFluidHandler handler) {
        synchronized (CACHE) {
            WeakReference<FluidHandlerStorage> ref = CACHE.get(handler);
            // The referent may have been collected while the handler is still a key, so a cleared
            // reference is treated like a miss and replaced.
            FluidHandlerStorage s = ref == null ? null : ref.get();
            if (s == null) {
                s = new FluidHandlerStorage(handler);
                CACHE.put(handler, new WeakReference<>(s));
            }
            return s;
        }
    }

    public IFluidHandler handler() { return handler; }

    /**
     * Bypasses the cache, so every call creates a separate participant with its own snapshots; the
     * boolean is ignored.
     */
    public FluidHandlerStorage(IFluidHandler handler, boolean unused) {
        this(handler);
    }

    /** Captured original + defensive-copy contents per tank. */
    static final class TanksSnapshot {
        /**
         * originals keep the handler's own stack objects, so readSnapshot can tell whether a tank
         * still holds that exact object; contents are copies taken at the same moment, used both
         * to detect in-place mutation and as the source for restoring.
         */
        final FluidStack[] originals;
        final FluidStack[] contents;
        TanksSnapshot(FluidStack[] originals, FluidStack[] contents) {
            this.originals = originals;
            this.contents = contents;
        }
    }

    @Override
    protected TanksSnapshot createSnapshot() {
        int n = handler.getTanks();
        FluidStack[] originals = new FluidStack[n];
        FluidStack[] contents = new FluidStack[n];
        for (int i = 0; i < n; i++) {
            originals[i] = handler.getFluidInTank(i);
            contents[i] = originals[i].copy();
        }
        return new TanksSnapshot(originals, contents);
    }

    /** Content identity with empty-equivalence. */
    private static boolean sameContents(FluidStack a, FluidStack b) {
        // Two empty stacks count as equal whatever fluid or amount they carry, and an empty stack
        // never equals a non-empty one.
        if (a.isEmpty() || b.isEmpty()) return a.isEmpty() && b.isEmpty();
        return FluidStack.isSameFluidSameComponents(a, b) && a.getAmount() == b.getAmount();
    }

    /** True iff tank {@code i} still holds exactly the value captured at {@code createSnapshot}. */
    private boolean unchanged(TanksSnapshot snapshot, int i) {
        // A tank counts as unchanged only when the handler still returns the identical object and
        // that object still matches its copy; a handler that returns a fresh stack on each call
        // therefore always reads as changed and gets restored.
        return handler.getFluidInTank(i) == snapshot.originals[i]
            && sameContents(snapshot.originals[i], snapshot.contents[i]);
    }

    @Override
    protected void readSnapshot(TanksSnapshot snapshot) {
        // Tanks beyond either the captured count or the current count are left alone.
        int n = Math.min(snapshot.originals.length, handler.getTanks());
        if (handler instanceof IRestorableFluidHandler restorable) {
            for (int i = 0; i < n; i++) {
                if (unchanged(snapshot, i)) continue;
                // Passes a copy so the stack stored in the snapshot is never handed to the
                // handler.
                restorable.restoreTank(i, snapshot.contents[i].copy());
            }
            return;
        }
        // Generic path: only if some tank actually changed, drain everything and refill the captured contents.
        boolean changedAny = false;
        // Every tank is checked first, so the drain-and-refill below runs at most once per
        // restore.
        for (int i = 0; i < n; i++) changedAny |= !unchanged(snapshot, i);
        if (!changedAny) return;
        // Without per-tank restore, the handler is drained as far as it allows and then refilled
        // in tank order. Which tank each fluid lands in is decided by the handler's fill.
        // A drain by amount may empty only one tank, so it is repeated once per tank.
        for (int i = 0; i < handler.getTanks(); i++) handler.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.EXECUTE);
        for (FluidStack src : snapshot.contents) {
            if (!src.isEmpty()) handler.fill(src.copy(), IFluidHandler.FluidAction.EXECUTE);
        }
    }

    @Override
    public long insert(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        int mb = FluidType.dropletsToMb(maxAmount);
        // A droplet request that converts to zero millibuckets inserts nothing and enlists no
        // snapshot.
        if (mb <= 0) return 0;
        int accepted = handler.fill(FluidStack.fromVariant(resource, mb), IFluidHandler.FluidAction.SIMULATE);
        // Simulating first keeps updateSnapshots from running for an insert that would move
        // nothing, so a rejected insert leaves no snapshot in the transaction.
        if (accepted <= 0) return 0;
        updateSnapshots(transaction);
        int filled = handler.fill(FluidStack.fromVariant(resource, mb), IFluidHandler.FluidAction.EXECUTE);
        // Returns what the executing fill reports, converted back to droplets, which can differ
        // from the simulated amount.
        return FluidType.mbToDroplets(filled);
    }

    @Override
    public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        int mb = FluidType.dropletsToMb(maxAmount);
        if (mb <= 0) return 0;
        // The drain is by fluid stack, so only fluid matching the resource is taken, from
        // whichever tanks the handler picks.
        FluidStack probe = handler.drain(FluidStack.fromVariant(resource, mb), IFluidHandler.FluidAction.SIMULATE);
        if (probe.isEmpty()) return 0;
        updateSnapshots(transaction);
        FluidStack drained = handler.drain(FluidStack.fromVariant(resource, mb), IFluidHandler.FluidAction.EXECUTE);
        return drained.isEmpty() ? 0 : FluidType.mbToDroplets(drained.getAmount());
    }

    @Override
    public Iterator<StorageView<FluidVariant>> iterator() {
        // Copying into a new ArrayList widens the element type to StorageView and gives a list
        // separate from the immutable tanks list.
        return new ArrayList<StorageView<FluidVariant>>(tanks).iterator();
    }

    @Override
    public int getSlotCount() { return tanks.size(); }

    @Override
    public SingleSlotStorage<FluidVariant> getSlot(int slot) { return tanks.get(slot); }

    private class TankView implements SingleSlotStorage<FluidVariant> {
        private final int tank;
        private TankView(int tank) { this.tank = tank; }

        @Override
        public long insert(FluidVariant resource, long maxAmount, TransactionContext transaction) {
            // Delegates to the whole-handler insert, so the amount is not limited to this tank and
            // the fluid goes wherever the handler's fill places it.
            return FluidHandlerStorage.this.insert(resource, maxAmount, transaction);
        }

        @Override
        public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
            return FluidHandlerStorage.this.extract(resource, maxAmount, transaction);
        }

        @Override
        public boolean isResourceBlank() {
            // Reads the tank live on each call, so the view always reflects the handler's current
            // contents.
            return handler.getFluidInTank(tank).isEmpty();
        }

        @Override
        public FluidVariant getResource() {
            return handler.getFluidInTank(tank).toVariant();
        }

        @Override
        public long getAmount() { return FluidType.mbToDroplets(handler.getFluidInTank(tank).getAmount()); }

        @Override
        public long getCapacity() { return FluidType.mbToDroplets(handler.getTankCapacity(tank)); }
    }
}
