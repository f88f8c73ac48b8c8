// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2680, BlockState): plain, only the members this project uses.
package net.minecraft;

/** A block state; a block has exactly one here (no properties), compared by identity as in the game. */
public class class_2680 extends class_4970.class_4971 {
    public class_2680(class_2248 owner) {
        super(owner);
    }
}
