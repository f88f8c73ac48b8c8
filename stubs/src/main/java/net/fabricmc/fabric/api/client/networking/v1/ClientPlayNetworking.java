// Stand-in for Fabric API (fabric-networking-api-v1, ClientPlayNetworking): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.class_2960;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {

    private ClientPlayNetworking() {
    }

    /**
     * Registers the client's handler for a server-to-client payload type.
     *
     * @return false if the type already has a handler (the first one is kept)
     */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type,
                                                                       PlayPayloadHandler<T> handler) {
        return LocalConnection.registerClient(type, handler);
    }

    /** The ids that have a client receiver; these are the channels the client announces. */
    public static Set<class_2960> getGlobalReceivers() {
        return new HashSet<>(LocalConnection.CLIENT_RECEIVERS.keySet());
    }

    /** Sends a client-to-server payload. */
    public static void send(class_8710 payload) {
        LocalConnection.sendToServer(payload);
    }

    /** Sends to the server. */
    public static PacketSender getSender() {
        return ClientPlayNetworking::send;
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_746 player();
    }
}
