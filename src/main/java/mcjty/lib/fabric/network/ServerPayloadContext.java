package mcjty.lib.fabric.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

/**
 * The payload context for a handler running on the server.
 *
 * @param serverPlayer the sending player.
 */
public record ServerPayloadContext(class_3222 serverPlayer) implements IPayloadContext {

    /**
     * Callers that need server-only methods cast back, as the probe handler does.
     */
    @Override
    public class_1657 player() {
        return serverPlayer;
    }

    /**
     * The returned future completes when the queued work has run.
     */
    @Override
    public CompletableFuture<Void> enqueueWork(Runnable workToQueue) {
        // Runs the work on the server thread.
        return serverPlayer.field_13995.method_20493(workToQueue);
    }
}
