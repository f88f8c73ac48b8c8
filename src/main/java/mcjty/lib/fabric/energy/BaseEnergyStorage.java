/*
 * Keeps a single int energy buffer that is read and changed through two routes. The simulate-flag
 * methods change the energy at once and notify on each real change. The transaction methods take a
 * snapshot first and defer notification. setEnergyStored, setCapacity and deserializeNBT also
 * write the field directly, outside any transaction. Limits of zero turn a direction off through
 * canReceive and canExtract.
 */
package mcjty.lib.fabric.energy;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import net.minecraft.class_2497;
import net.minecraft.class_2520;
import net.minecraft.class_7225;

import team.reborn.energy.api.EnergyStorage;

/**
 * Transaction-aware energy storage with capacity, max receive, max extract and an internal
 * energy buffer. Transfer API changes go through {@link #updateSnapshots} and are rolled back
 * if the transaction aborts; listeners are notified on the final commit.
 */
public class BaseEnergyStorage extends SnapshotParticipant<Integer> implements IEnergyStorage, EnergyStorage {
    /**
     * May be null; changed() checks before running it.
     */
    private final Runnable onContentsChanged;

    protected int capacity;
    protected int maxReceive;
    protected int maxExtract;
    protected int energy;

    public BaseEnergyStorage(int capacity, Runnable onContentsChanged) {
        this(capacity, capacity, capacity, 0, onContentsChanged);
    }

    public BaseEnergyStorage(int capacity, int maxReceive, int maxExtract, Runnable onContentsChanged) {
        this(capacity, maxReceive, maxExtract, 0, onContentsChanged);
    }

    public BaseEnergyStorage(int capacity, int maxReceive, int maxExtract, int energy, Runnable onContentsChanged) {
        this.capacity = capacity;
        this.maxReceive = maxReceive;
        this.maxExtract = maxExtract;
        // Clamps the starting energy into 0..capacity, e.g. capacity 1000 with energy 1500 starts
        // at 1000, and -5 starts at 0.
        this.energy = Math.max(0, Math.min(capacity, energy));
        this.onContentsChanged = onContentsChanged;
    }

    // ---- IEnergyStorage ----

    @Override
    public int receiveEnergy(int toReceive, boolean simulate) {
        // A maxReceive of zero or less turns receiving off entirely.
        if (!canReceive()) {
            return 0;
        }

        // Takes the smallest of free space, the per-call limit and the request, e.g. capacity
        // 1000, energy 900, maxReceive 200, request 500 gives min(100, 200) = 100.
        int received = Math.min(capacity - energy, Math.min(maxReceive, toReceive));
        // A simulated call returns the same amount without changing energy, and a zero result
        // skips the callback.
        if (!simulate && received != 0) {
            energy += received;
            changed();
        }
        return received;
    }

    @Override
    public int extractEnergy(int toExtract, boolean simulate) {
        if (!canExtract()) {
            return 0;
        }

        // E.g. energy 50, maxExtract 100, request 80 gives 50.
        int extracted = Math.min(energy, Math.min(maxExtract, toExtract));
        if (!simulate && extracted != 0) {
            energy -= extracted;
            changed();
        }
        return extracted;
    }

    @Override
    public int getEnergyStored() {
        return energy;
    }

    @Override
    public int getMaxEnergyStored() {
        return capacity;
    }

    @Override
    public boolean canExtract() {
        return maxExtract > 0;
    }

    @Override
    public boolean canReceive() {
        return maxReceive > 0;
    }

    /** Replace the stored energy directly. */
    public void setEnergyStored(int energy) {
        // Notifies at once; no snapshot is taken, so a transaction cannot roll this back.
        this.energy = energy;
        changed();
    }

    /** Adjust the capacity, clamping the current energy down if necessary. */
    public void setCapacity(int capacity) {
        this.capacity = capacity;
        // Only lowers energy when it now exceeds the new capacity; a larger capacity leaves energy
        // untouched.
        if (energy > capacity) {
            energy = capacity;
        }
        changed();
    }

    private void changed() {
        if (onContentsChanged != null) {
            onContentsChanged.run();
        }
    }

    // ---- Fabric Transfer EnergyStorage ----

    @Override
    public boolean supportsInsertion() {
        return canReceive();
    }

    @Override
    public long insert(long maxAmount, TransactionContext transaction) {
        // The int limits bound the long request, so the cast stays in int range, e.g. request
        // 10000 with free space 300 gives 300.
        int inserted = (int) Math.min(Math.min(maxReceive, capacity - energy), maxAmount);
        if (inserted > 0) {
            // The snapshot must come before the write so that an abort restores the earlier value.
            updateSnapshots(transaction);
            energy += inserted;
        }
        return Math.max(inserted, 0);
    }

    @Override
    public boolean supportsExtraction() {
        return canExtract();
    }

    @Override
    public long extract(long maxAmount, TransactionContext transaction) {
        // Same bounding as insert, using stored energy in place of free space.
        int extracted = (int) Math.min(Math.min(maxExtract, energy), maxAmount);
        if (extracted > 0) {
            updateSnapshots(transaction);
            energy -= extracted;
        }
        return Math.max(extracted, 0);
    }

    @Override
    public long getAmount() {
        return energy;
    }

    @Override
    public long getCapacity() {
        return capacity;
    }

    // ---- SnapshotParticipant ----

    @Override
    protected Integer createSnapshot() {
        // The whole rollback state is the energy value; capacity and limits are not part of it.
        return energy;
    }

    @Override
    protected void readSnapshot(Integer snapshot) {
        energy = snapshot;
    }

    /**
     * Runs after the outermost transaction commits, giving one notification for any number of
     * nested changes.
     */
    protected void onFinalCommit() {
        changed();
    }

    // ---- NBT persistence ----

    public class_2520 serializeNBT(class_7225.class_7874 provider) {
        // Saves only the energy; capacity and limits come from the constructor.
        return class_2497.method_23247(energy);
    }

    public void deserializeNBT(class_7225.class_7874 provider, class_2520 nbt) {
        // Any other tag type is ignored and energy stays as it was; the loaded value is not
        // clamped and no callback runs.
        if (nbt instanceof class_2497 intTag) {
            energy = intTag.method_10701();
        }
    }
}
