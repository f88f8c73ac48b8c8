package mcjty.lib.fabric.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_8710;

/**
 * Sends serverbound payloads from the client, and only there.
 *
 * <p>The client-only classes are referenced from a nested holder class, so they are only resolved
 * once the environment check has passed. Payloads too large for a single packet are split into
 * chunks; a payload that fits is sent as is.
 */
final class ClientPacketSender {

    private ClientPacketSender() {
    }

    static void sendToServer(class_8710 payload) {
        // The side is checked before Holder is touched, so a dedicated server never loads the
        // client-only classes.
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT) {
            throw new IllegalStateException("sendToServer called on a dedicated server. This is a"
                    + " side-split bug, not a networking one: the calling code must be client-only.");
        }
        Holder.send(payload);
    }

    /** Only loaded on the client; see the class comment. */
    private static final class Holder {

        static void send(class_8710 payload) {
            class_634 connection = class_310.method_1551().method_1562();
            // With no connection, the size check is skipped and the payload goes out unchanged.
            byte[] oversized = connection == null ? null
                    : PayloadSplitter.encodeIfOversized(payload, connection.method_29091());
            // Null means the payload fits in one packet, or there is no connection.
            if (oversized == null) {
                ClientPlayNetworking.send(payload);
                return;
            }
            // Chunks carry the original payload's channel id, so they can be reassembled for the
            // right type.
            class_2960 channel = payload.method_56479().comp_2242();
            // Chunks are sent one after another, in the order chunks() returns them.
            for (PayloadSplitter.Chunk chunk : PayloadSplitter.chunks(channel, oversized)) {
                ClientPlayNetworking.send(chunk);
            }
        }
    }
}
