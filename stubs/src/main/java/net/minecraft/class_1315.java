// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1315, SpawnGroupData): plain, only the members this project uses.
package net.minecraft;

/** Data shared by a group of spawned mobs; passed through untouched. */
public interface class_1315 {
}
