package mcjty.lib.fabric.items;

/**
 * Optional hook for item handlers that keep state beyond their slots. When the handler is
 * exposed as a Transfer-API storage, that state is captured with each transaction snapshot
 * (after the slots) and restored on rollback (after the slots).
 */
public interface ITransactionStateItemHandler {

    /** The handler-private state to restore if the transaction aborts. */
    Object captureTransactionState();

    /** Puts back the state returned by {@link #captureTransactionState()}. */
    void restoreTransactionState(Object state);
}
