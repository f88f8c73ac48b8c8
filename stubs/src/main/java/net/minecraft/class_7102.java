// Stand-in for Minecraft 1.21.1 (net.minecraft.class_7102, Frog): plain, only the members this project uses.
package net.minecraft;

/** Frog; named by the spawn hooks. */
public class class_7102 extends class_1308 {
    public class_7102(class_1937 level) {
        super(level);
    }
}
