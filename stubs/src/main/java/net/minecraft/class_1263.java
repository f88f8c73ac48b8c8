// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1263, Container): plain, only the members this project uses.
package net.minecraft;

/** Numbered item slots. */
public interface class_1263 {

    /** getItem */
    class_1799 method_5438(int slot);

    /** removeItem: splits up to {@code amount} off the slot's stack. */
    class_1799 method_5434(int slot, int amount);

    /** setItem */
    void method_5447(int slot, class_1799 stack);

    /** setChanged */
    void method_5431();

    /** getMaxStackSize */
    default int method_5444() {
        return 99;
    }
}
