// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2491, EndTag): plain, only the members this project uses.
package net.minecraft;

/** The NBT "nothing" value. */
public final class class_2491 implements class_2520 {
    /** INSTANCE */
    public static final class_2491 field_21033 = new class_2491();

    private class_2491() {
    }

    @Override
    public String toString() {
        return "END";
    }
}
