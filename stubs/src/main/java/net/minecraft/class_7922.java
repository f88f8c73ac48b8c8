// Stand-in for Minecraft 1.21.1 (net.minecraft.class_7922, DefaultedRegistry): plain, only the members this project uses.
package net.minecraft;

/** A registry that answers unknown ids with its default entry. */
public interface class_7922<T> extends class_2378<T> {

    /** getDefaultKey */
    class_2960 method_10137();
}
