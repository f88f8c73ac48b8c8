/*
 * Presents a Team Reborn storage through the int-based IEnergyStorage calls. Each transfer runs in
 * its own outer transaction, which is committed only for a real transfer.
 */
package mcjty.lib.fabric.capabilities;

import mcjty.lib.fabric.energy.IEnergyStorage;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;

import team.reborn.energy.api.EnergyStorage;

/**
 * {@link IEnergyStorage} adapter over a Team Reborn Energy {@link EnergyStorage}. Long amounts
 * are clamped to int.
 */
public class RebornEnergyHandler implements IEnergyStorage {

    private final EnergyStorage storage;

    public RebornEnergyHandler(EnergyStorage storage) {
        this.storage = storage;
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        // A non-positive request returns 0 without opening a transaction.
        if (maxReceive <= 0) return 0;
        // The outer transaction aborts on close unless committed, which is what makes simulate
        // leave no trace. openOuter throws if a transaction is already open on this thread.
        try (Transaction tx = Transaction.openOuter()) {
            long inserted = storage.insert(maxReceive, tx);
            if (!simulate) tx.commit();
            return (int) Math.min(inserted, Integer.MAX_VALUE);
        }
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        // Same shape as receiveEnergy: a simulated extraction closes the transaction uncommitted,
        // so the storage rolls it back.
        if (maxExtract <= 0) return 0;
        try (Transaction tx = Transaction.openOuter()) {
            long extracted = storage.extract(maxExtract, tx);
            if (!simulate) tx.commit();
            return (int) Math.min(extracted, Integer.MAX_VALUE);
        }
    }

    @Override
    public int getEnergyStored() {
        // Worked example: a storage holding 3_000_000_000 reads as 2_147_483_647.
        return (int) Math.min(storage.getAmount(), Integer.MAX_VALUE);
    }

    @Override
    public int getMaxEnergyStored() {
        return (int) Math.min(storage.getCapacity(), Integer.MAX_VALUE);
    }

    @Override
    public boolean canExtract() {
        return storage.supportsExtraction();
    }

    @Override
    public boolean canReceive() {
        return storage.supportsInsertion();
    }
}
