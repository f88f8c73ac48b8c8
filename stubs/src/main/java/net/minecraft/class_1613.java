// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1613, Skeleton): plain, only the members this project uses.
package net.minecraft;

/** Skeleton; named by the spawn hooks. */
public class class_1613 extends class_1308 {
    public class_1613(class_1937 level) {
        super(level);
    }
}
