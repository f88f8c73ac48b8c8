// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1935, ItemLike): plain, only the members this project uses.
package net.minecraft;

/** Something that has an item form. */
public interface class_1935 {

    /** asItem */
    class_1792 method_8389();
}
