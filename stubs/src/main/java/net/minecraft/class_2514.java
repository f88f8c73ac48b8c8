// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2514, NumericTag): plain, only the members this project uses.
package net.minecraft;

/** An NBT number. */
public abstract class class_2514 implements class_2520 {

    /** getAsInt */
    public abstract int method_10701();

    /** getAsNumber */
    public abstract Number method_10702();
}
