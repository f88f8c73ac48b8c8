// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1917, BaseSpawner): plain, only the members this project uses.
package net.minecraft;

/** A mob spawner's logic; a mixin target. */
public abstract class class_1917 {
}
