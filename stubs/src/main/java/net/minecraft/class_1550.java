// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1550, ElderGuardian): plain, only the members this project uses.
package net.minecraft;

/** ElderGuardian; named by the spawn hooks. */
public class class_1550 extends class_1308 {
    public class_1550(class_1937 level) {
        super(level);
    }
}
