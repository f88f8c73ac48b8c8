// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3609, FlowingFluid): plain, only the members this project uses.
package net.minecraft;

import java.util.function.Supplier;

/** A fluid that has a source form and a bucket (water, lava). The stand-in has only the source forms. */
public class class_3609 extends class_3611 {
    private final Supplier<class_1792> bucket;

    public class_3609(Supplier<class_1792> bucket) {
        this.bucket = bucket;
    }

    /** getSource */
    public class_3611 method_15751() {
        return this;
    }

    @Override
    public class_1792 method_15774() {
        return bucket.get();
    }
}
