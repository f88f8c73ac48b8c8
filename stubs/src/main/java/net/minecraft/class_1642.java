// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1642, Zombie): plain, only the members this project uses.
package net.minecraft;

/** Zombie; named by the spawn hooks. */
public class class_1642 extends class_1308 {
    public class_1642(class_1937 level) {
        super(level);
    }
}
