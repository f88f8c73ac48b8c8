// Stand-in for Fabric API (fabric-transfer-api-v1, Transaction): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.transaction;


/**
 * A transaction bound to the thread that opened it. Closing it without {@link #commit()} aborts it,
 * so every change made in it is rolled back.
 */
public interface Transaction extends AutoCloseable, TransactionContext {

    static Transaction openOuter() {
        // Fabric API throws IllegalStateException when the thread already has an open transaction;
        // this stub just stacks the new one at the next depth.
        return TransactionImpl.openOuter();
    }

    void commit();

    /** Aborts the transaction unless it was already committed or aborted. */
    @Override
    void close();
}
