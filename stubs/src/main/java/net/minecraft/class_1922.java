// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1922, BlockGetter): plain, only the members this project uses.
package net.minecraft;

/** Read access to block and fluid states by position. */
public interface class_1922 {
    /** getBlockState */
    class_2680 method_8320(class_2338 pos);

    /** getFluidState */
    class_3610 method_8316(class_2338 pos);
}
