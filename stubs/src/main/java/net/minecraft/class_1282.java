// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1282, DamageSource): plain, only the members this project uses.
package net.minecraft;

/** What caused damage; passed through untouched. */
public class class_1282 {
}
