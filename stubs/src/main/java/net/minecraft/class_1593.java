// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1593, Phantom): plain, only the members this project uses.
package net.minecraft;

/** Phantom; named by the spawn hooks. */
public class class_1593 extends class_1308 {
    public class_1593(class_1937 level) {
        super(level);
    }
}
