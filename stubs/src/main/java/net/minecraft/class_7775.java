// Stand-in for Minecraft 1.21.1 (net.minecraft.class_7775, ModelBaker): plain, only the members this project uses.
package net.minecraft;

/** Bakes models; passed through untouched. */
public interface class_7775 {
}
