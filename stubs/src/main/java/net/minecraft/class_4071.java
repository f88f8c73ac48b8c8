// Stand-in for Minecraft 1.21.1 (net.minecraft.class_4071, Overlay): plain, only the members this project uses.
package net.minecraft;

/** A full-screen overlay (such as the loading overlay). */
public abstract class class_4071 {
}
