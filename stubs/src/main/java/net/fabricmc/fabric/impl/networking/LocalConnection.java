// Stand-in for Fabric API (fabric-networking-api-v1 implementation, the connection between this process's server and client): small working replacement, only the members this project uses.
package net.fabricmc.fabric.impl.networking;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;

/**
 * The server and the client of this process talk through here, once the host has connected the client
 * as a server player: payloads sent to one side are delivered, right away, to the global receiver the
 * other side registered for their id.
 */
public final class LocalConnection {

    public static final Map<class_2960, ServerPlayNetworking.PlayPayloadHandler<?>> SERVER_RECEIVERS = new ConcurrentHashMap<>();
    public static final Map<class_2960, ClientPlayNetworking.PlayPayloadHandler<?>> CLIENT_RECEIVERS = new ConcurrentHashMap<>();

    /** The server player of this process's client, while connected. */
    @Nullable
    private static volatile class_3222 connected;

    private LocalConnection() {
    }

    /** The client joins as this player: from now on it announces its receivers' channels, and packets flow both ways. */
    public static void connect(class_3222 player) {
        connected = player;
    }

    /** The client has left; sends from it fail and packets to its player are dropped. */
    public static void disconnect() {
        connected = null;
    }

    /** The connected client player, or null. */
    @Nullable
    public static class_3222 player() {
        return connected;
    }

    /** Whether the player's client has a receiver for the channel. */
    public static boolean canSend(class_3222 player, class_2960 channel) {
        return player == connected && CLIENT_RECEIVERS.containsKey(channel);
    }

    public static <T extends class_8710> boolean registerServer(class_8710.class_9154<T> type,
                                                                ServerPlayNetworking.PlayPayloadHandler<T> handler) {
        return SERVER_RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null;
    }

    public static <T extends class_8710> boolean registerClient(class_8710.class_9154<T> type,
                                                                ClientPlayNetworking.PlayPayloadHandler<T> handler) {
        return CLIENT_RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null;
    }

    /**
     * Server to client: encoded and decoded, then handed to the client's receiver when the player is the
     * connected one and the client has a receiver for it; otherwise dropped.
     */
    @SuppressWarnings("unchecked")
    public static void sendToClient(class_3222 player, class_8710 payload) {
        class_8710 received = PayloadTypeRegistryImpl.PLAY_S2C.transfer(payload, player.method_56673());
        ClientPlayNetworking.PlayPayloadHandler<class_8710> handler =
                (ClientPlayNetworking.PlayPayloadHandler<class_8710>) CLIENT_RECEIVERS.get(received.method_56479().comp_2242());
        class_310 client = class_310.method_1551();
        if (handler != null && player == connected && client != null) {
            // The client receiver runs at once on the sending thread, before sendToClient returns;
            // in Fabric API the payload crosses the network and is handled later on the client's
            // main thread.
            handler.receive(received, new ClientContext(client.field_1724));
        }
    }

    /**
     * Client to server: encoded and decoded, then handed to the server's receiver with the connected
     * player (dropped when the server has no receiver for it).
     */
    @SuppressWarnings("unchecked")
    public static void sendToServer(class_8710 payload) {
        class_3222 player = connected;
        class_8710 received = PayloadTypeRegistryImpl.PLAY_C2S.transfer(payload, player.method_56673());
        ServerPlayNetworking.PlayPayloadHandler<class_8710> handler =
                (ServerPlayNetworking.PlayPayloadHandler<class_8710>) SERVER_RECEIVERS.get(received.method_56479().comp_2242());
        if (handler != null) {
            // The server receiver runs at once on the calling thread, before sendToServer returns;
            // Fabric API hands received play payloads to the server thread instead.
            handler.receive(received, new ServerContext(player));
        }
    }

    private record ServerContext(class_3222 player) implements ServerPlayNetworking.Context {
    }

    private record ClientContext(class_746 player) implements ClientPlayNetworking.Context {
    }
}
