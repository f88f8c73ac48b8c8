// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3730, MobSpawnType): plain, only the members this project uses.
package net.minecraft;

/** Why a mob is spawned. */
public enum class_3730 {
    /** SPAWNER */
    field_16469,
    /** TRIAL_SPAWNER */
    field_47245
}
