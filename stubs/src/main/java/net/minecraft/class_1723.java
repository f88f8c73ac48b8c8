// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1723, InventoryMenu): plain, only the members this project uses.
package net.minecraft;

/** The menu of a player's own inventory, open while no other menu is. */
public class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory, boolean active, class_1657 owner) {
        // Builds no slots, unlike the game.
        super(null, 0);
    }
}
