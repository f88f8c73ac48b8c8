// Stand-in for Fabric API (fabric-transfer-api-v1, SnapshotParticipant): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.transaction.base;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

/**
 * Takes part in transactions through snapshots of its state: at most one per open transaction, read back
 * when that transaction aborts, handed to the enclosing transaction when it commits, and
 * {@link #onFinalCommit()} once the outer transaction has committed.
 */
public abstract class SnapshotParticipant<T> implements TransactionContext.CloseCallback, TransactionContext.OuterCloseCallback {

    /** Index = nesting depth; null where no snapshot was taken. */
    private final List<T> snapshots = new ArrayList<>();

    /** The current state; may not be null. */
    protected abstract T createSnapshot();

    /** Restores a state returned by {@link #createSnapshot()}. */
    protected abstract void readSnapshot(T snapshot);

    /** Called once after the outer transaction committed changes made through this participant. */
    protected void onFinalCommit() {
    }

    /** Call before any change: takes this transaction's snapshot unless it already has one. */
    public void updateSnapshots(TransactionContext transaction) {
        int depth = transaction.nestingDepth();
        while (snapshots.size() <= depth) {
            snapshots.add(null);
        }
        if (snapshots.get(depth) == null) {
            snapshots.set(depth, createSnapshot());
            transaction.addCloseCallback(this);
        }
    }

    @Override
    public void onClose(TransactionContext transaction, TransactionContext.Result result) {
        int depth = transaction.nestingDepth();
        T snapshot = snapshots.set(depth, null);
        if (result.wasAborted()) {
            readSnapshot(snapshot);
        } else if (depth > 0) {
            // The enclosing transaction keeps its own, older snapshot if it has one.
            if (snapshots.get(depth - 1) == null) {
                snapshots.set(depth - 1, snapshot);
                transaction.getOpenTransaction(depth - 1).addCloseCallback(this);
            }
        } else {
            transaction.addOuterCloseCallback(this);
        }
    }

    @Override
    public void afterOuterClose(TransactionContext.Result result) {
        onFinalCommit();
    }
}
