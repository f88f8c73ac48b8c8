// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1255, BlockableEventLoop): plain, only the members this project uses.
package net.minecraft;

import java.util.concurrent.CompletableFuture;

/** Runs tasks on its own thread; the stand-in host does all its work on that one thread. */
public class class_1255<R extends Runnable> {

    /** submit: the future completes once the task has run, here at once. */
    public CompletableFuture<Void> method_20493(Runnable task) {
        task.run();
        return CompletableFuture.completedFuture(null);
    }
}
