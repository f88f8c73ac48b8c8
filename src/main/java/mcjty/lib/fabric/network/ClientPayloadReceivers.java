/*
 * Registers one Fabric global client receiver per payload type and adapts each delivery to the
 * lib's BiConsumer handler, with an IPayloadContext as its second argument.
 */
package mcjty.lib.fabric.network;

import java.util.function.BiConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_8710;

/**
 * Client receivers for clientbound payloads. A class of its own, so a dedicated server never
 * loads the client networking classes.
 */
@Environment(EnvType.CLIENT)
final class ClientPayloadReceivers {

    private ClientPayloadReceivers() {
    }

    /** Each delivered packet gets a new ClientPayloadContext built from the local player. */
    static <T extends class_8710> void register(class_8710.class_9154<T> type, BiConsumer<T, IPayloadContext> handler) {
        // The Fabric context itself never reaches the handler; only its player does, wrapped in
        // ClientPayloadContext.
        ClientPlayNetworking.registerGlobalReceiver(type, (payload, context) ->
                handler.accept(payload, new ClientPayloadContext(context.player())));
    }
}
