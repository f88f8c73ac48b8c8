// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3936, MenuAccess): plain, only the members this project uses.
package net.minecraft;

/** A screen that shows a menu. */
public interface class_3936<T extends class_1703> {
    /** getMenu */
    T method_17577();
}
