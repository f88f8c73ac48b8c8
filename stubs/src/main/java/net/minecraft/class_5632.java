// Stand-in for Minecraft 1.21.1 (net.minecraft.class_5632, TooltipComponent): plain, only the members this project uses.
package net.minecraft;

/** Data for a custom tooltip line (turned into a {@link class_5684} on the client). */
public interface class_5632 {
}
