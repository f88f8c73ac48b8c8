// Stand-in for Minecraft 1.21.1 (net.minecraft.class_809, ItemTransforms): plain, only the members this project uses.
package net.minecraft;

/** How a model is posed in each display context. */
public class class_809 {
    /** NO_TRANSFORMS */
    public static final class_809 field_4301 = new class_809();
}
