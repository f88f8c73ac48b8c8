// Stand-in for Minecraft 1.21.1 (net.minecraft.class_332, GuiGraphics): plain, only the members this project uses.
package net.minecraft;

/** The GUI drawing context; a mixin target. */
public class class_332 {
}
