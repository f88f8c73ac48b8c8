// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1684, ThrownEnderpearl): plain, only the members this project uses.
package net.minecraft;

/** A thrown ender pearl; named by the teleport hook. */
public class class_1684 extends class_1297 {
    public class_1684(class_1937 level) {
        super(level);
    }
}
