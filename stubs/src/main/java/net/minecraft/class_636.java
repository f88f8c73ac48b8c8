// Stand-in for Minecraft 1.21.1 (net.minecraft.class_636, MultiPlayerGameMode): plain, only the members this project uses.
package net.minecraft;

/** The client's interaction handler; a mixin target. */
public class class_636 {
}
