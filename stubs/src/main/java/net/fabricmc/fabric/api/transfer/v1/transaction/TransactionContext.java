// Stand-in for Fabric API (fabric-transfer-api-v1, TransactionContext): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.transaction;

/** An open transaction, as seen by the code that takes part in it. */
public interface TransactionContext {

    /** Opens a transaction inside this one; this must be the innermost open transaction. */
    Transaction openNested();

    /** 0 for the outer transaction, 1 for a transaction nested in it, and so on. */
    int nestingDepth();

    /** The open transaction at the given depth, from the outer one (0) to this one. */
    Transaction getOpenTransaction(int nestingDepth);

    /** Called when this transaction closes; callbacks run in reverse order of registration. */
    void addCloseCallback(CloseCallback closeCallback);

    /** Called once the outer transaction has closed, in order of registration. */
    void addOuterCloseCallback(OuterCloseCallback outerCloseCallback);

    @FunctionalInterface
    interface CloseCallback {
        void onClose(TransactionContext transaction, Result result);
    }

    @FunctionalInterface
    interface OuterCloseCallback {
        void afterOuterClose(Result result);
    }

    enum Result {
        ABORTED,
        COMMITTED;

        public boolean wasAborted() {
            return this == ABORTED;
        }
    }
}
