/*
 * Caches fake players in a concurrent map keyed by level and profile id, creating each one on
 * first use. init must run for the cache to be cleared when the server stops.
 */
package mcjty.lib.fabric.server;

import com.mojang.authlib.GameProfile;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.entity.FakePlayer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_3218;

/**
 * NeoForge {@code FakePlayerFactory} analogue: one cached fake player per level and profile,
 * dropped when the server stops.
 */
public final class FakePlayerFactory {

    private record Key(class_3218 level, UUID profileId) {}

    private static final Map<Key, FakePlayer> PLAYERS = new ConcurrentHashMap<>();

    private FakePlayerFactory() {
    }

    /** Drops every cached fake player once the server has stopped, so no level is kept alive. */
    public static void init() {
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> PLAYERS.clear());
    }

    public static FakePlayer get(class_3218 level, GameProfile profile) {
        // Only the profile id is in the key, so a later call with the same level and id but
        // another name returns the player made for the first profile.
        return PLAYERS.computeIfAbsent(new Key(level, profile.getId()), key -> FakePlayer.get(level, profile));
    }
}
