// Stand-in for Fabric API (fabric-entity-events-v1, FakePlayer): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.authlib.GameProfile;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** A server player that no client controls, for machines acting as a player; not added to the world or the player list. */
public class FakePlayer extends class_3222 {

    private static final Map<Key, FakePlayer> FAKE_PLAYERS = new HashMap<>();

    protected FakePlayer(class_3218 world, GameProfile profile) {
        super(world.method_8503(), world, profile);
    }

    /** The fake player of this world and profile, created on first use. */
    public static synchronized FakePlayer get(class_3218 world, GameProfile profile) {
        // Entries are held strongly for good, which keeps each world reachable; Fabric API holds
        // these under weak keys.
        return FAKE_PLAYERS.computeIfAbsent(new Key(world, profile), key -> new FakePlayer(world, profile));
    }

    private record Key(class_3218 world, GameProfile profile) {
    }
}
