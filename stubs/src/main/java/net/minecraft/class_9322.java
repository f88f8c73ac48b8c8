// Stand-in for Minecraft 1.21.1 (net.minecraft.class_9322, DataComponentHolder): plain, only the members this project uses.
package net.minecraft;

/** Something that has data components. */
public interface class_9322 {

    /** getComponents */
    class_9323 method_57353();
}
