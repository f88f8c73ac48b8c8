// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2168, CommandSourceStack): plain, only the members this project uses.
package net.minecraft;

/** Who runs a command; the source type of the command dispatcher. */
public class class_2168 {
}
