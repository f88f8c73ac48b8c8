// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2586, BlockEntity): plain, only the members this project uses.
package net.minecraft;

/** A block entity: its type, position and block state. */
public abstract class class_2586 {
    private final class_2591<?> type;
    private final class_2338 pos;
    private final class_2680 blockState;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 blockState) {
        this.type = type;
        this.pos = pos.method_10062();
        this.blockState = blockState;
    }

    /** getType */
    public class_2591<?> method_11017() {
        return type;
    }

    /** getBlockState */
    public class_2680 method_11010() {
        return blockState;
    }
}
