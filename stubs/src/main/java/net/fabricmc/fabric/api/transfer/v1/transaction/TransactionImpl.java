// Stand-in for Fabric API (fabric-transfer-api-v1, the transaction manager behind Transaction): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

/** One open transaction, on a per-thread stack of open transactions. */
final class TransactionImpl implements Transaction {

    private static final ThreadLocal<List<TransactionImpl>> STACKS = ThreadLocal.withInitial(ArrayList::new);

    private final List<TransactionImpl> stack;
    private final int depth;
    private final List<CloseCallback> closeCallbacks = new ArrayList<>();
    /** Only used on the outer transaction. */
    private final List<OuterCloseCallback> outerCloseCallbacks = new ArrayList<>();
    private boolean open = true;

    private TransactionImpl(List<TransactionImpl> stack) {
        this.stack = stack;
        this.depth = stack.size();
        stack.add(this);
    }

    static Transaction openOuter() {
        return new TransactionImpl(STACKS.get());
    }

    @Override
    public Transaction openNested() {
        // Fabric API refuses unless this is the innermost open transaction; here a nested one is
        // pushed on the thread's stack regardless.
        return new TransactionImpl(stack);
    }

    @Override
    public int nestingDepth() {
        return depth;
    }

    @Override
    public Transaction getOpenTransaction(int nestingDepth) {
        return stack.get(nestingDepth);
    }

    @Override
    public void addCloseCallback(CloseCallback closeCallback) {
        closeCallbacks.add(closeCallback);
    }

    @Override
    public void addOuterCloseCallback(OuterCloseCallback outerCloseCallback) {
        stack.get(0).outerCloseCallbacks.add(outerCloseCallback);
    }

    @Override
    public void commit() {
        // Fabric API throws for a transaction that is already closed; no such check is made here.
        close(Result.COMMITTED);
    }

    @Override
    public void close() {
        if (open) {
            close(Result.ABORTED);
        }
    }

    private void close(Result result) {
        // Reverse order, so later changes are undone first.
        for (int i = closeCallbacks.size() - 1; i >= 0; i--) {
            closeCallbacks.get(i).onClose(this, result);
        }
        open = false;
        stack.remove(depth);
        if (depth == 0) {
            // The thread has no open transaction any more, so these callbacks may open a new one.
            for (OuterCloseCallback callback : outerCloseCallbacks) {
                callback.afterOuterClose(result);
            }
        }
    }
}
