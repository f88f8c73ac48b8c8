// Stand-in for Minecraft 1.21.1 (net.minecraft.class_7876, HolderOwner): plain, only the members this project uses.
package net.minecraft;

/** What holders belong to (a registry). */
public interface class_7876<T> {

    /** canSerializeIn */
    default boolean method_46767(class_7876<T> other) {
        return other == this;
    }
}
