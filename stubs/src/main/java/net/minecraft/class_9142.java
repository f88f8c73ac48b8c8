// Stand-in for Minecraft 1.21.1 (net.minecraft.class_9142, StreamEncoder): plain, only the members this project uses.
package net.minecraft;

/** Writes a value to a buffer. */
@FunctionalInterface
public interface class_9142<O, T> {
    void encode(O buf, T value);
}
