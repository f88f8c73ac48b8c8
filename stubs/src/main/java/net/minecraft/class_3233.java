// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3233, WorldGenRegion): plain, only the members this project uses.
package net.minecraft;

/** The level region used during chunk generation; a mixin target. */
public class class_3233 {
}
