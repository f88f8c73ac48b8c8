// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2338, BlockPos): plain, only the members this project uses.
package net.minecraft;

/** A block position; equal by coordinates. */
public class class_2338 extends class_2382 {
    /** ZERO */
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    /** containing: the block holding the point (each coordinate floored). */
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** relative: the neighbour one step towards the direction. */
    public class_2338 method_10093(class_2350 direction) {
        return new class_2338(method_10263() + direction.stepX, method_10264() + direction.stepY,
                method_10260() + direction.stepZ);
    }

    /** immutable: this class is never mutable, so itself. */
    public class_2338 method_10062() {
        return this;
    }
}
