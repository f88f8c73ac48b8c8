// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1921, RenderType): plain, only the members this project uses.
package net.minecraft;

/** A render layer; passed through untouched. */
public class class_1921 {
}
