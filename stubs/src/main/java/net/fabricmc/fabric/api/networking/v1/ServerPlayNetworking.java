// Stand-in for Fabric API (fabric-networking-api-v1, ServerPlayNetworking): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {

    private ServerPlayNetworking() {
    }

    /**
     * Registers the server's handler for a client-to-server payload type.
     *
     * @return false if the type already has a handler (the first one is kept)
     */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type,
                                                                       PlayPayloadHandler<T> handler) {
        return LocalConnection.registerServer(type, handler);
    }

    /** The ids that have a server receiver. */
    public static Set<class_2960> getGlobalReceivers() {
        return new HashSet<>(LocalConnection.SERVER_RECEIVERS.keySet());
    }

    /** Whether the player's client announced a receiver for this channel. */
    public static boolean canSend(class_3222 player, class_2960 channel) {
        return LocalConnection.canSend(player, channel);
    }

    /** Sends to this player's client. */
    public static PacketSender getSender(class_3222 player) {
        return payload -> send(player, payload);
    }

    /** Sends a server-to-client payload to the player's client. */
    public static void send(class_3222 player, class_8710 payload) {
        LocalConnection.sendToClient(player, payload);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        /** The player whose client sent the payload. */
        class_3222 player();
    }
}
