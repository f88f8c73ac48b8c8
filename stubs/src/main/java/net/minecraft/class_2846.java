// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2846, ServerboundPlayerActionPacket): plain, only the members this project uses.
package net.minecraft;

/** The packet a player sends when digging and similar; only its action enum is used. */
public class class_2846 {
    /** Action */
    public enum class_2847 {
        /** START_DESTROY_BLOCK */
        field_12968
    }
}
