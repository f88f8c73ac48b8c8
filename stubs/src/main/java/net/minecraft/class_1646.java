// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1646, Villager): plain, only the members this project uses.
package net.minecraft;

/** Villager; named by the spawn hooks. */
public class class_1646 extends class_1308 {
    public class_1646(class_1937 level) {
        super(level);
    }
}
