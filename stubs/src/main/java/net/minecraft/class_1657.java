// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1657, Player): plain, only the members this project uses.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;
import javax.annotation.Nullable;

/** A player: profile, inventory, open menu and item cooldowns. */
public abstract class class_1657 extends class_1309 {
    private final GameProfile gameProfile;
    private final class_1661 inventory = new class_1661(this);
    private final class_1796 cooldowns = new class_1796();
    /** inventoryMenu */
    public final class_1723 field_7498;
    /** containerMenu: the inventory menu while no other menu is open. */
    public class_1703 field_7512;

    protected class_1657(class_1937 level, GameProfile gameProfile) {
        super(level);
        this.gameProfile = gameProfile;
        method_5826(gameProfile.getId());
        this.field_7498 = new class_1723(inventory, !level.field_9236, this);
        this.field_7512 = field_7498;
    }

    /** getInventory */
    public class_1661 method_31548() {
        return inventory;
    }

    /** getGameProfile */
    public GameProfile method_7334() {
        return gameProfile;
    }

    /** getCooldowns */
    public class_1796 method_7357() {
        return cooldowns;
    }

    /** drop: throws the stack from eye height into the level (40 ticks before it can be picked up). */
    @Nullable
    public class_1542 method_7328(class_1799 stack, boolean includeThrowerName) {
        if (stack.method_7960()) {
            return null;
        }
        // includeThrowerName is ignored, and the item gets no motion at a fixed 1.32 height;
        // Minecraft sets the thrower, drops from eye height minus 0.3 and flings the item forward.
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23318() + 1.32, method_23321(), stack);
        item.method_6982(40);
        method_37908().method_8649(item);
        return item;
    }

    /** openMenu: only a server player opens menus. */
    public OptionalInt method_17355(@Nullable class_3908 provider) {
        return OptionalInt.empty();
    }
}
