// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1640, Witch): plain, only the members this project uses.
package net.minecraft;

/** Witch; named by the spawn hooks. */
public class class_1640 extends class_3763 {
    public class_1640(class_1937 level) {
        super(level);
    }
}
