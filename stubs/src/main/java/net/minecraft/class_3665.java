// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3665, ModelState): plain, only the members this project uses.
package net.minecraft;

/** A model's rotation/uv-lock settings; passed through untouched. */
public interface class_3665 {
}
