// Stand-in for Minecraft 1.21.1 (net.minecraft.class_8963, TrialSpawner): plain, only the members this project uses.
package net.minecraft;

/** A trial spawner's logic; a mixin target. */
public class class_8963 {
}
