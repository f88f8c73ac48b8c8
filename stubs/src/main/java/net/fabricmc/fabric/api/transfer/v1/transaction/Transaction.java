// Stand-in for Fabric API (fabric-transfer-api-v1, Transaction): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.transaction;


/**
 * A transaction bound to the thread that opened it. Closing it without {@link #commit()} aborts it,
 * so every change made in it is rolled back.
 */
public interface Transaction extends AutoCloseable, TransactionContext {

    /** @throws IllegalStateException if a transaction is already open on this thread */
    static Transaction openOuter() {
        return TransactionImpl.openOuter();
    }

    void abort();

    void commit();

    /** Aborts the transaction unless it was already committed or aborted. */
    @Override
    void close();
}
