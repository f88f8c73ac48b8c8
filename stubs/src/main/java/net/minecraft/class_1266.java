// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1266, DifficultyInstance): plain, only the members this project uses.
package net.minecraft;

/** The local difficulty at a position; passed through untouched by this project. */
public class class_1266 {
}
