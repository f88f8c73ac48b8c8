// Stand-in for Minecraft 1.21.1 (net.minecraft.class_5819, RandomSource): plain, only the members this project uses.
package net.minecraft;

import java.util.Random;

/** A source of random numbers. */
public interface class_5819 {
    /** create: a new randomly seeded source. */
    static class_5819 method_43047() {
        return new Random()::nextFloat;
    }

    /** nextFloat: uniform in [0, 1). */
    float method_43057();
}
