// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1506, SkeletonHorse): plain, only the members this project uses.
package net.minecraft;

/** SkeletonHorse; named by the spawn hooks. */
public class class_1506 extends class_1308 {
    public class_1506(class_1937 level) {
        super(level);
    }
}
