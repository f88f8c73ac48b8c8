// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1606, Shulker): plain, only the members this project uses.
package net.minecraft;

/** Shulker; named by the teleport hooks. */
public class class_1606 extends class_1308 {
    public class_1606(class_1937 level) {
        super(level);
    }
}
