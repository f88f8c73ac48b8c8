// Stand-in for Minecraft 1.21.1 (net.minecraft.class_309, KeyboardHandler): plain, only the members this project uses.
package net.minecraft;

/** The client's keyboard input; a mixin target. */
public class class_309 {
}
