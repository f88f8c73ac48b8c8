// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3763, Raider): plain, only the members this project uses.
package net.minecraft;

/** Raider; named by the spawn hooks. */
public abstract class class_3763 extends class_3732 {
    protected class_3763(class_1937 level) {
        super(level);
    }
}
