// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3244, ServerGamePacketListenerImpl): plain, only the members this project uses.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** A server player's play connection. */
public class class_3244 {
    /** player */
    public class_3222 field_14140;

    public class_3244(MinecraftServer server, class_3222 player) {
        // This stub holds no network connection, unlike Minecraft's, which also takes one and
        // sends packets over it.
        this.field_14140 = player;
        player.field_13987 = this;
    }

    /** getPlayer */
    public class_3222 method_32311() {
        return field_14140;
    }
}
