// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1634, Vex): plain, only the members this project uses.
package net.minecraft;

/** Vex; named by the spawn hooks. */
public class class_1634 extends class_1308 {
    public class_1634(class_1937 level) {
        super(level);
    }
}
