// Stand-in for Minecraft 1.21.1 (net.minecraft.class_5348, FormattedText): plain, only the members this project uses.
package net.minecraft;

/** Text with formatting. */
public interface class_5348 {
    /** The plain characters. */
    String getString();
}
