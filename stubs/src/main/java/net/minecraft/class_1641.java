// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1641, ZombieVillager): plain, only the members this project uses.
package net.minecraft;

/** ZombieVillager; named by the spawn hooks. */
public class class_1641 extends class_1642 {
    public class_1641(class_1937 level) {
        super(level);
    }
}
