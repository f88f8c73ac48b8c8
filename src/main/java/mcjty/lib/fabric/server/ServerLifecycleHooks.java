/*
 * Keeps one volatile reference to the server, written by the two lifecycle callbacks that init
 * registers; until init runs, getCurrentServer always returns null.
 */
package mcjty.lib.fabric.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * NeoForge {@code ServerLifecycleHooks} analogue: tracks the running server.
 */
public final class ServerLifecycleHooks {

    @Nullable
    private static volatile MinecraftServer currentServer;

    private ServerLifecycleHooks() {
    }

    /** Set while a server is starting, cleared once it has stopped. */
    public static void init() {
        ServerLifecycleEvents.SERVER_STARTING.register(server -> currentServer = server);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> currentServer = null);
    }

    /** The running server, or null when none is running. */
    @Nullable
    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }
}
