// Stand-in for Minecraft 1.21.1 (net.minecraft.class_437, Screen): plain, only the members this project uses.
package net.minecraft;

/** A GUI screen. */
public abstract class class_437 {
}
