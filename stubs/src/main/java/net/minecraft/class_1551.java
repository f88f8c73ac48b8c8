// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1551, Drowned): plain, only the members this project uses.
package net.minecraft;

/** Drowned; named by the spawn hooks. */
public class class_1551 extends class_1642 {
    public class_1551(class_1937 level) {
        super(level);
    }
}
