// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1428, Chicken): plain, only the members this project uses.
package net.minecraft;

/** Chicken; named by the spawn hooks. */
public class class_1428 extends class_1308 {
    public class_1428(class_1937 level) {
        super(level);
    }
}
