// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1270, MenuConstructor): plain, only the members this project uses.
package net.minecraft;

import javax.annotation.Nullable;

/** Makes the server side of a menu for a player. */
@FunctionalInterface
public interface class_1270 {
    @Nullable
    class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player);
}
