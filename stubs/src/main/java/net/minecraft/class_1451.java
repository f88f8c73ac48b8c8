// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1451, Cat): plain, only the members this project uses.
package net.minecraft;

/** Cat; named by the spawn hooks. */
public class class_1451 extends class_1308 {
    public class_1451(class_1937 level) {
        super(level);
    }
}
