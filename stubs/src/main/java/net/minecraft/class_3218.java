// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3218, ServerLevel): plain, only the members this project uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

/** A server level: the blocks of {@link class_1937} plus the entities added to it. */
public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;
    private final List<class_1297> entities = new ArrayList<>();

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public class_5455 method_30349() {
        return server.method_30611();
    }

    /** addFreshEntity */
    @Override
    public boolean method_8649(class_1297 entity) {
        // Every entity is appended and true returned, even a repeat, unlike Minecraft, which
        // refuses an entity whose UUID is already in the level.
        entities.add(entity);
        return true;
    }

    /** players: the server players in this level. */
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_3222 player) {
                players.add(player);
            }
        }
        return players;
    }
}
