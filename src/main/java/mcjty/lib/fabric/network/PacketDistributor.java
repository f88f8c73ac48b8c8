package mcjty.lib.fabric.network;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

/**
 * Helpers to send payloads to the server, to a single player, to the players tracking an entity or
 * to all players in a dimension.
 */
public final class PacketDistributor {

    private PacketDistributor() {
    }

    /** To the server. Only valid on the client. */
    public static void sendToServer(class_8710 payload) {
        // This throws IllegalStateException on a dedicated server. Only this path splits oversized
        // payloads.
        ClientPacketSender.sendToServer(payload);
    }

    /** To a single player. */
    public static void sendToPlayer(class_3222 player, class_8710 payload) {
        // The payload is sent as is, with no splitting, unlike sendToServer.
        ServerPlayNetworking.send(player, payload);
    }

    /** To every player tracking the entity. */
    public static void sendToPlayersTrackingEntity(class_1297 entity, class_8710 payload) {
        // Nothing is sent when no player tracks the entity.
        for (class_3222 player : PlayerLookup.tracking(entity)) {
            ServerPlayNetworking.send(player, payload);
        }
    }

    /** To every player in the dimension. */
    public static void sendToPlayersInDimension(class_3218 level, class_8710 payload) {
        // Only players in this level receive the payload. Other dimensions are not included.
        for (class_3222 player : PlayerLookup.world(level)) {
            ServerPlayNetworking.send(player, payload);
        }
    }
}
