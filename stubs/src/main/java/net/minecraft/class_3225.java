// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3225, ServerPlayerGameMode): plain, only the members this project uses.
package net.minecraft;

/** A server player's interaction handler; a mixin target. */
public class class_3225 {
}
