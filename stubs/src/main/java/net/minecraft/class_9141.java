// Stand-in for Minecraft 1.21.1 (net.minecraft.class_9141, StreamDecoder): plain, only the members this project uses.
package net.minecraft;

/** Reads a value from a buffer. */
@FunctionalInterface
public interface class_9141<I, T> {
    T decode(I buf);
}
