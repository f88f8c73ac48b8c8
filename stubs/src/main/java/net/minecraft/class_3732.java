// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3732, PatrollingMonster): plain, only the members this project uses.
package net.minecraft;

/** PatrollingMonster; named by the spawn hooks. */
public abstract class class_3732 extends class_1308 {
    protected class_3732(class_1937 level) {
        super(level);
    }
}
