// Stand-in for Fabric API (fabric-networking-api-v1, ServerPlayConnectionEvents): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/** Every listener is called, in order. */
public final class ServerPlayConnectionEvents {

    private ServerPlayConnectionEvents() {
    }

    /** A player's connection is ready for play packets. */
    public static final Event<Join> JOIN = EventFactory.createArrayBacked(Join.class,
            callbacks -> (handler, sender, server) -> {
                for (Join callback : callbacks) {
                    callback.onPlayReady(handler, sender, server);
                }
            });

    /** A player's connection has closed. */
    public static final Event<Disconnect> DISCONNECT = EventFactory.createArrayBacked(Disconnect.class,
            callbacks -> (handler, server) -> {
                for (Disconnect callback : callbacks) {
                    callback.onPlayDisconnect(handler, server);
                }
            });

    @FunctionalInterface
    public interface Join {
        void onPlayReady(class_3244 handler, PacketSender sender, MinecraftServer server);
    }

    @FunctionalInterface
    public interface Disconnect {
        void onPlayDisconnect(class_3244 handler, MinecraftServer server);
    }
}
