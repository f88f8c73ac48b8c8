// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1920, BlockAndTintGetter): plain, only the members this project uses.
package net.minecraft;

/** The block view a renderer reads. */
public interface class_1920 extends class_1922 {
}
