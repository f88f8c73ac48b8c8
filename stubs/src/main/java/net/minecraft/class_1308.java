// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1308, Mob): plain, only the members this project uses.
package net.minecraft;

/** A mob: what spawn code finalizes. */
public abstract class class_1308 extends class_1309 {
    protected class_1308(class_1937 level) {
        super(level);
    }
}
