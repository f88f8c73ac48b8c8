// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1268, InteractionHand): plain, only the members this project uses.
package net.minecraft;

/** The hand a player uses. */
public enum class_1268 {
    /** MAIN_HAND */
    field_5808,
    /** OFF_HAND */
    field_5810
}
