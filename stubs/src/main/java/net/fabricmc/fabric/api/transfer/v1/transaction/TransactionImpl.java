// Stand-in for Fabric API (fabric-transfer-api-v1, the transaction manager behind Transaction): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/** One open transaction, on a per-thread stack of open transactions. */
final class TransactionImpl implements Transaction {

    private static final ThreadLocal<List<TransactionImpl>> STACKS = ThreadLocal.withInitial(ArrayList::new);

    private final Thread thread = Thread.currentThread();
    private final List<TransactionImpl> stack;
    private final int depth;
    private final List<CloseCallback> closeCallbacks = new ArrayList<>();
    /** Only used on the outer transaction. */
    private final List<OuterCloseCallback> outerCloseCallbacks = new ArrayList<>();
    private boolean open = true;
    private boolean closing;

    private TransactionImpl(List<TransactionImpl> stack) {
        this.stack = stack;
        this.depth = stack.size();
        stack.add(this);
    }

    static Transaction openOuter() {
        List<TransactionImpl> stack = STACKS.get();
        if (!stack.isEmpty()) {
            throw new IllegalStateException("An outer transaction is already active on this thread.");
        }
        return new TransactionImpl(stack);
    }

    @Nullable
    static TransactionImpl current() {
        List<TransactionImpl> stack = STACKS.get();
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private void validateThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Transaction of thread " + thread.getName() + " used from thread "
                    + Thread.currentThread().getName());
        }
    }

    private void validateOpen() {
        validateThread();
        if (!open) {
            throw new IllegalStateException("Transaction is already closed.");
        }
    }

    private void validateCurrent() {
        validateOpen();
        if (stack.get(stack.size() - 1) != this) {
            throw new IllegalStateException("Transaction is not the innermost open transaction.");
        }
        if (closing) {
            throw new IllegalStateException("Transaction operations are not allowed while the transaction is closing.");
        }
    }

    @Override
    public Transaction openNested() {
        validateCurrent();
        return new TransactionImpl(stack);
    }

    @Override
    public int nestingDepth() {
        validateThread();
        return depth;
    }

    @Override
    public Transaction getOpenTransaction(int nestingDepth) {
        validateThread();
        if (nestingDepth < 0 || nestingDepth >= stack.size()) {
            throw new IndexOutOfBoundsException("No open transaction at depth " + nestingDepth);
        }
        return stack.get(nestingDepth);
    }

    @Override
    public void addCloseCallback(CloseCallback closeCallback) {
        validateOpen();
        closeCallbacks.add(closeCallback);
    }

    @Override
    public void addOuterCloseCallback(OuterCloseCallback outerCloseCallback) {
        validateOpen();
        stack.get(0).outerCloseCallbacks.add(outerCloseCallback);
    }

    @Override
    public void abort() {
        close(Result.ABORTED);
    }

    @Override
    public void commit() {
        close(Result.COMMITTED);
    }

    @Override
    public void close() {
        if (open) {
            abort();
        }
    }

    private void close(Result result) {
        validateCurrent();
        closing = true;
        RuntimeException failure = null;
        // Reverse order, so later changes are undone first. A failing callback does not stop the others.
        for (int i = closeCallbacks.size() - 1; i >= 0; i--) {
            try {
                closeCallbacks.get(i).onClose(this, result);
            } catch (RuntimeException e) {
                failure = chain(failure, e);
            }
        }
        closeCallbacks.clear();
        closing = false;
        open = false;
        stack.remove(depth);
        if (depth == 0) {
            // The thread has no open transaction any more, so these callbacks may open a new one.
            for (int i = 0; i < outerCloseCallbacks.size(); i++) {
                try {
                    outerCloseCallbacks.get(i).afterOuterClose(result);
                } catch (RuntimeException e) {
                    failure = chain(failure, e);
                }
            }
            outerCloseCallbacks.clear();
        }
        if (failure != null) {
            throw failure;
        }
    }

    private static RuntimeException chain(@Nullable RuntimeException first, RuntimeException next) {
        if (first == null) {
            return next;
        }
        first.addSuppressed(next);
        return first;
    }
}
