package mcjty.lib.fabric.network;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Audits the registered payload channels whenever a player joins.
 *
 * <p>At every join this checks, in both directions:
 * <ul>
 *   <li>client -&gt; server: every serverbound type we registered must have a global receiver on
 *       this server, otherwise packets sent to it are silently discarded;</li>
 *   <li>server -&gt; client: every clientbound type must be sendable to the joining player, which
 *       is not the case when the client does not have McJtyLib installed.</li>
 * </ul>
 */
public final class ChannelHandshakeAudit {

    /**
     * A fixed logger name, not the class, keeps audit output under its own category.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("mcjtylib-handshake");

    private ChannelHandshakeAudit() {
    }

    public static void register() {
        // Each call adds another listener, so calling register() twice audits every join twice.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> audit(handler.method_32311()));
    }

    private static void audit(class_3222 player) {
        List<class_2960> missingLocally = new ArrayList<>();
        // The registrar's lists are copied on each call, so types registered later are picked up
        // at the next join.
        for (class_8710.class_9154<?> type : PayloadRegistrar.serverboundTypes()) {
            // Receivers are matched by channel id, not by the type object.
            if (!ServerPlayNetworking.getGlobalReceivers().contains(type.comp_2242())) {
                missingLocally.add(type.comp_2242());
            }
        }

        List<class_2960> clientCannotReceive = new ArrayList<>();
        for (class_8710.class_9154<?> type : PayloadRegistrar.clientboundTypes()) {
            // The result depends on the channels this client announced, so this check is per
            // player, unlike the one above.
            if (!ServerPlayNetworking.canSend(player, type.comp_2242())) {
                clientCannotReceive.add(type.comp_2242());
            }
        }

        if (!missingLocally.isEmpty()) {
            // ERROR, not warn: a serverbound channel with no receiver is discarded unconditionally,
            // so every send() to it is guaranteed to do nothing.
            LOGGER.error("PORT DEFECT (catalog H9): {} serverbound channel(s) have NO RECEIVER on this server, "
                    + "so every packet sent to them is silently discarded: {}", missingLocally.size(), missingLocally);
        }
        // This is only a warning, because a client without McJtyLib legitimately lacks these
        // channels.
        if (!clientCannotReceive.isEmpty()) {
            LOGGER.warn("Player {} cannot receive {} of our clientbound channel(s): {}. "
                    + "Normal if they are not running McJtyLib; a PORT DEFECT if they are.",
                    player.method_7334().getName(), clientCannotReceive.size(), clientCannotReceive);
        }
        // This line is logged on every join, even when both lists are empty.
        LOGGER.info("Channel handshake audit for {}: {} serverbound and {} clientbound channel(s) examined,"
                + " {} missing locally, {} unreachable on the client.",
                player.method_7334().getName(),
                PayloadRegistrar.serverboundTypes().size(),
                PayloadRegistrar.clientboundTypes().size(),
                missingLocally.size(),
                clientCannotReceive.size());
    }
}
