// Stand-in for Minecraft 1.21.1 (net.minecraft.class_4587, PoseStack): plain, only the members this project uses.
package net.minecraft;

/** The stack of render transforms. */
public class class_4587 {
}
