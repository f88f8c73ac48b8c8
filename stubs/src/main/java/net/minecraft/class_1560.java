// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1560, EnderMan): plain, only the members this project uses.
package net.minecraft;

/** EnderMan; named by the teleport hooks. */
public class class_1560 extends class_1308 {
    public class_1560(class_1937 level) {
        super(level);
    }
}
