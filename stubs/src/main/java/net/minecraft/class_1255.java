// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1255, BlockableEventLoop): plain, only the members this project uses.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/** Runs tasks on its own thread: at once when already there, otherwise queued for {@link #method_5383}. */
public class class_1255<R extends Runnable> implements Executor {
    private final Queue<Runnable> pendingRunnables = new ConcurrentLinkedQueue<>();
    private final Thread thread = Thread.currentThread();

    /** getRunningThread: the thread that made this loop. */
    protected Thread method_3777() {
        return thread;
    }

    /** isSameThread */
    public boolean method_18854() {
        return Thread.currentThread() == method_3777();
    }

    /** submit: the future completes once the task has run. */
    public CompletableFuture<Void> method_20493(Runnable task) {
        if (method_18854()) {
            task.run();
            return CompletableFuture.completedFuture(null);
        }
        return CompletableFuture.runAsync(task, pendingRunnables::add);
    }

    @Override
    public void execute(Runnable task) {
        if (method_18854()) {
            task.run();
        } else {
            pendingRunnables.add(task);
        }
    }

    /** runAllTasks: runs the queued tasks, on the calling thread. */
    public void method_5383() {
        Runnable task;
        while ((task = pendingRunnables.poll()) != null) {
            task.run();
        }
    }
}
