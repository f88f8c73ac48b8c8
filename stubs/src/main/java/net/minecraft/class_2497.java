// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2497, IntTag): plain, only the members this project uses.
package net.minecraft;

/** An NBT int. */
public final class class_2497 extends class_2514 {
    private final int value;

    private class_2497(int value) {
        this.value = value;
    }

    /** valueOf */
    public static class_2497 method_23247(int value) {
        // Always allocates a new tag, unlike the game, which hands back cached instances for a
        // small range of values, so identity comparisons can differ.
        return new class_2497(value);
    }

    @Override
    public int method_10701() {
        return value;
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2497 other && value == other.value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
