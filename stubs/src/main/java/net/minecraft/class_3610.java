// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3610, FluidState): plain, only the members this project uses.
package net.minecraft;

/** The fluid at a position. */
public class class_3610 {
    private final class_3611 fluid;

    public class_3610(class_3611 fluid) {
        this.fluid = fluid;
    }
}
