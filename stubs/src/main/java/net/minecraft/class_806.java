// Stand-in for Minecraft 1.21.1 (net.minecraft.class_806, ItemOverrides): plain, only the members this project uses.
package net.minecraft;

/** A model's item overrides. */
public class class_806 {
    /** EMPTY */
    public static final class_806 field_4292 = new class_806();
}
