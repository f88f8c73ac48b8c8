// Stand-in for Minecraft 1.21.1 (net.minecraft.class_7157, CommandBuildContext): plain, only the members this project uses.
package net.minecraft;

/** The registries commands are built against; passed through untouched. */
public interface class_7157 {
}
