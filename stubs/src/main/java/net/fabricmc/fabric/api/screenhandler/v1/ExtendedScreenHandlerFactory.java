// Stand-in for Fabric API (fabric-screen-handler-api-v1, ExtendedScreenHandlerFactory): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.screenhandler.v1;

import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.class_1703;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_746;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** A menu provider that also gives the data the client needs to build its side of the menu. */
public interface ExtendedScreenHandlerFactory<D> extends class_3908 {

    /** The data sent to the player's client when the menu opens, encoded with the menu type's codec. */
    D getScreenOpeningData(class_3222 player);

    /**
     * The host's side of opening the provider's menu for a player: when the provider is extended and
     * the player is this process's client, the opening data goes through the menu type's codec, and
     * the client builds its menu from it through the type, with its local player's inventory and the
     * same container id, as that player's open menu.
     */
    @SuppressWarnings("unchecked")
    static void openOnClient(class_3222 player, class_3908 provider, class_1703 menu) {
        // Fabric API has no such method and sends the opening data to any player's client in a
        // packet; here only this process's own client player gets a client-side menu.
        if (provider instanceof ExtendedScreenHandlerFactory<?> factory && LocalConnection.player() == player) {
            ExtendedScreenHandlerType<?, Object> type = (ExtendedScreenHandlerType<?, Object>) menu.method_17358();
            class_9139<? super class_9129, Object> codec = type.getPacketCodec();
            class_9129 buf = new class_9129(Unpooled.buffer(), player.method_56673());
            codec.encode(buf, factory.getScreenOpeningData(player));
            class_746 local = class_310.method_1551().field_1724;
            local.field_7512 = type.create(menu.field_7763, local.method_31548(), codec.decode(buf));
        }
    }
}
