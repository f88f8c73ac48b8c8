// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2591, BlockEntityType): plain, only the members this project uses.
package net.minecraft;

/** A block entity type; the project uses it as a lookup key only. */
public class class_2591<T extends class_2586> {
}
