// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3419, SoundSource): plain, only the members this project uses.
package net.minecraft;

/** The volume category of a sound. */
public enum class_3419 {
    /** PLAYERS */
    field_15248
}
