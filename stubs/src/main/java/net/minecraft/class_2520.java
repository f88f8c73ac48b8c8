// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2520, Tag): plain, only the members this project uses.
package net.minecraft;

/** An NBT value. */
public interface class_2520 {
}
