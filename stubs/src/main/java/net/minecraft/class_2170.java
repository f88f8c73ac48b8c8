// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2170, Commands): plain, only the members this project uses.
package net.minecraft;

/** The command registry; only its selection enum is used. */
public class class_2170 {
    /** CommandSelection: which kind of server the commands are registered for. */
    public enum class_5364 {
        /** ALL */
        field_25419,
        /** DEDICATED */
        field_25420,
        /** INTEGRATED */
        field_25421
    }
}
