// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3965, BlockHitResult): plain, only the members this project uses.
package net.minecraft;

/** A hit on a block face. */
public class class_3965 extends class_239 {
    private final class_2350 direction;
    private final class_2338 blockPos;

    public class_3965(class_243 location, class_2350 direction, class_2338 blockPos, boolean inside) {
        // This stub ignores the inside flag, unlike Minecraft, which stores it.
        super(location);
        this.direction = direction;
        this.blockPos = blockPos;
    }

    /** getBlockPos */
    public class_2338 method_17777() {
        return blockPos;
    }

    /** getDirection */
    public class_2350 method_17780() {
        return direction;
    }
}
