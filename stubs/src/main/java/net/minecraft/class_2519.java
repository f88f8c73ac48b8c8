// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2519, StringTag): plain, only the members this project uses.
package net.minecraft;

/** An NBT string. */
public final class class_2519 implements class_2520 {
    private final String value;

    private class_2519(String value) {
        this.value = value;
    }

    /** valueOf */
    public static class_2519 method_23256(String value) {
        return new class_2519(value);
    }

    /** getAsString */
    public String method_10714() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2519 other && value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        // Wraps the value in double quotes with no escaping, unlike the game's StringTag, whose
        // printed form escapes quotes and backslashes.
        return '"' + value + '"';
    }
}
