// Stand-in for Minecraft 1.21.1 (net.minecraft.class_7367, IoSupplier): plain, only the members this project uses.
package net.minecraft;

import java.io.IOException;

/** Supplies a value, possibly failing with an IOException. */
@FunctionalInterface
public interface class_7367<T> {
    T get() throws IOException;
}
