// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1952, SpawnData): plain, only the members this project uses.
package net.minecraft;

/** What a spawner spawns next; named by the spawner hooks. */
public class class_1952 {
}
