// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1792, Item): plain, only the members this project uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** An item type. */
public class class_1792 implements class_1935 {
    /** BY_BLOCK: the item of each block that has one. */
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();

    private final int maxStackSize;

    public class_1792(class_1793 properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    /** byBlock: AIR for a block without an item. */
    public static class_1792 method_7867(class_2248 block) {
        return field_8003.getOrDefault(block, class_1802.field_8162);
    }

    /** builtInRegistryHolder */
    public class_6880.class_6883<class_1792> method_40131() {
        return class_7923.field_41178.method_40269(this);
    }

    /** getDefaultMaxStackSize */
    public int method_7882() {
        return maxStackSize;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }

    /** Properties */
    public static class class_1793 {
        private int maxStackSize = 64;

        /** stacksTo */
        public class_1793 method_7889(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }

    /** TooltipContext: what a tooltip is built with (the stand-in passes nothing through it). */
    public interface class_9635 {
    }
}
