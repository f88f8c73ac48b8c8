// Stand-in for Minecraft 1.21.1 (net.minecraft.class_5481, FormattedCharSequence): plain, only the members this project uses.
package net.minecraft;

/** Text laid out for drawing; the stand-in draws nothing, so it carries no members. */
public interface class_5481 {
}
