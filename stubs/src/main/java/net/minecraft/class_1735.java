// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1735, Slot): plain, only the members this project uses.
package net.minecraft;

/** One slot of a menu, showing one slot of a container. */
public class class_1735 {
    private final int slot;
    /** container */
    public final class_1263 field_7871;
    /** x */
    public final int field_7873;
    /** y */
    public final int field_7872;

    public class_1735(class_1263 container, int slot, int x, int y) {
        this.field_7871 = container;
        this.slot = slot;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    /** mayPlace */
    public boolean method_7680(class_1799 stack) {
        return true;
    }

    /** getItem */
    public class_1799 method_7677() {
        return field_7871.method_5438(slot);
    }

    /** set */
    public void method_7673(class_1799 stack) {
        field_7871.method_5447(slot, stack);
        method_7668();
    }

    /** setChanged */
    public void method_7668() {
        field_7871.method_5431();
    }

    /** onQuickCraft(ItemStack, ItemStack): nothing to do for a plain slot. */
    public void method_7670(class_1799 newStack, class_1799 oldStack) {
    }

    /** getMaxStackSize */
    public int method_7675() {
        return field_7871.method_5444();
    }

    /** getMaxStackSize(ItemStack) */
    public int method_7676(class_1799 stack) {
        return Math.min(method_7675(), stack.method_7914());
    }

    /** mayPickup */
    public boolean method_7674(class_1657 player) {
        return true;
    }

    /** remove */
    public class_1799 method_7671(int amount) {
        return field_7871.method_5434(slot, amount);
    }
}
