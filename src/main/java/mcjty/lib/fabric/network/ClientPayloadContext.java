/*
 * Supplies the client's local player as the handler's player and runs work through the client
 * instance.
 */
package mcjty.lib.fabric.network;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_746;

/** {@link IPayloadContext} for clientbound packets. */
@Environment(EnvType.CLIENT)
public record ClientPayloadContext(class_746 localPlayer) implements IPayloadContext {

    @Override
    public class_1657 player() {
        return localPlayer;
    }

    @Override
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        // Returns the client's own future, so callers can chain after the work.
        return class_310.method_1551().method_20493(work);
    }
}
