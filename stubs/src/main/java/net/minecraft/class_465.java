// Stand-in for Minecraft 1.21.1 (net.minecraft.class_465, AbstractContainerScreen): plain, only the members this project uses.
package net.minecraft;

import javax.annotation.Nullable;

/** A screen showing a container menu; a mixin target. */
public abstract class class_465<T extends class_1703> extends class_437 {
    /** hoveredSlot */
    @Nullable
    protected class_1735 field_2787;
}
