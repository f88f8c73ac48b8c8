// Stand-in for Fabric API (fabric-networking-api-v1, PlayerLookup): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {

    private PlayerLookup() {
    }

    /** The players in a world. */
    public static Collection<class_3222> world(class_3218 world) {
        return new ArrayList<>(world.method_18456());
    }

    /**
     * The players that see an entity. There is no chunk tracking here, so every other player of the
     * entity's world counts as tracking it.
     */
    public static Collection<class_3222> tracking(class_1297 entity) {
        List<class_3222> players = new ArrayList<>();
        // A client-side world fails this cast with ClassCastException in this stub; Fabric API
        // throws IllegalArgumentException for it.
        for (class_3222 player : ((class_3218) entity.method_37908()).method_18456()) {
            if (player != entity) {
                players.add(player);
            }
        }
        return players;
    }
}
