// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2773, RedstoneSide): plain, only the members this project uses.
package net.minecraft;

/** How a redstone wire connects on one side. */
public enum class_2773 {
    /** SIDE */
    field_12689
}
