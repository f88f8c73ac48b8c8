// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3222, ServerPlayer): plain, only the members this project uses.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;
import javax.annotation.Nullable;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.server.MinecraftServer;

/** A player on the server. */
public class class_3222 extends class_1657 {
    /** server */
    public final MinecraftServer field_13995;
    /** connection */
    public class_3244 field_13987;
    private int containerCounter;

    public class_3222(MinecraftServer server, class_3218 level, GameProfile profile) {
        super(level, profile);
        this.field_13995 = server;
    }

    /** openMenu: creates the provider's menu under the next container id and makes it the open menu. */
    @Override
    public OptionalInt method_17355(@Nullable class_3908 provider) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        containerCounter = containerCounter % 100 + 1;
        class_1703 menu = provider.createMenu(containerCounter, method_31548(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        // The old menu is replaced without being closed, and it is not initialised, unlike
        // Minecraft, which closes the previous menu first.
        field_7512 = menu;
        // Where the game sends its open-screen packet, Fabric sends an extended menu's data.
        ExtendedScreenHandlerFactory.openOnClient(this, provider, menu);
        return OptionalInt.of(containerCounter);
    }
}
