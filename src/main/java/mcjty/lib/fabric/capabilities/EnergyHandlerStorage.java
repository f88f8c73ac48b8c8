/*
 * Wraps an IEnergyStorage as a transactional Team Reborn storage. insert and extract apply at
 * once, after a snapshot of the stored amount is registered. On abort, readSnapshot compares that
 * amount with the current one and pushes the difference back through the handler.
 */
package mcjty.lib.fabric.capabilities;

import mcjty.lib.fabric.energy.IEnergyStorage;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;

import team.reborn.energy.api.EnergyStorage;

/**
 * Team Reborn Energy {@link EnergyStorage} over an {@link IEnergyStorage} that is not one itself.
 * Transfers run on the handler at once. An abort moves the difference back through the handler,
 * as far as its receive and extract allow.
 */
public class EnergyHandlerStorage extends SnapshotParticipant<Integer> implements EnergyStorage {

    private final IEnergyStorage handler;

    public EnergyHandlerStorage(IEnergyStorage handler) {
        this.handler = handler;
    }

    /**
     * The Team Reborn storage for {@code handler}: the handler itself when it already is one, an
     * adapter otherwise, and null for a null handler.
     */
    public static EnergyStorage of(IEnergyStorage handler) {
        // A null handler fails the instanceof test and reaches the null check, so of returns null
        // rather than wrapping it.
        return handler instanceof EnergyStorage storage ? storage
                : handler == null ? null : new EnergyHandlerStorage(handler);
    }

    public IEnergyStorage handler() { return handler; }

    @Override
    public boolean supportsInsertion() {
        return handler.canReceive();
    }

    @Override
    public long insert(long maxAmount, TransactionContext transaction) {
        // The snapshot is taken before the handler changes, so it holds the amount the transaction
        // started from.
        updateSnapshots(transaction);
        // Never simulated, because rollback comes from readSnapshot; requests above
        // Integer.MAX_VALUE are clamped.
        return handler.receiveEnergy((int) Math.min(maxAmount, Integer.MAX_VALUE), false);
    }

    @Override
    public boolean supportsExtraction() {
        return handler.canExtract();
    }

    @Override
    public long extract(long maxAmount, TransactionContext transaction) {
        updateSnapshots(transaction);
        return handler.extractEnergy((int) Math.min(maxAmount, Integer.MAX_VALUE), false);
    }

    @Override
    public long getAmount() {
        return handler.getEnergyStored();
    }

    @Override
    public long getCapacity() {
        return handler.getMaxEnergyStored();
    }

    @Override
    protected Integer createSnapshot() {
        return handler.getEnergyStored();
    }

    @Override
    protected void readSnapshot(Integer snapshot) {
        // Worked example: snapshot 100 and 150 stored now give diff 50, so 50 is extracted; a
        // handler that allows less leaves the surplus.
        int diff = handler.getEnergyStored() - snapshot;
        if (diff > 0) handler.extractEnergy(diff, false);
        else if (diff < 0) handler.receiveEnergy(-diff, false);
    }
}
