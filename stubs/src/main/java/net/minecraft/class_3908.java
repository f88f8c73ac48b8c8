// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3908, MenuProvider): plain, only the members this project uses.
package net.minecraft;

/** A named menu constructor, handed to openMenu. */
public interface class_3908 extends class_1270 {

    /** getDisplayName */
    class_2561 method_5476();
}
