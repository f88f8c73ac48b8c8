package mcjty.lib.fabric.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1657;

/**
 * Context handed to a payload handler: the player involved plus work submission.
 */
public interface IPayloadContext {

    /** The player that sent (serverbound) or received (clientbound) the packet. */
    class_1657 player();

    /** Schedules work on the main thread of the receiving side. */
    CompletableFuture<Void> enqueueWork(Runnable work);
}
