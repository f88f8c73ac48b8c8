// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3324, PlayerList): plain, only the members this project uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

/** The players on a server. */
public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    /** placeNewPlayer (stand-in form): gives the player its connection and adds it to the list and to its level. */
    public void method_14570(class_3222 player) {
        // No login packets, join message or saved player data happen here, unlike Minecraft.
        player.field_13987 = new class_3244(server, player);
        players.add(player);
        ((class_3218) player.method_37908()).method_8649(player);
    }

    /** getPlayers */
    public List<class_3222> method_14571() {
        return players;
    }
}
