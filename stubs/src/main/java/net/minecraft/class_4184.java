// Stand-in for Minecraft 1.21.1 (net.minecraft.class_4184, Camera): plain, only the members this project uses.
package net.minecraft;

/** The render camera; passed through untouched. */
public class class_4184 {
}
