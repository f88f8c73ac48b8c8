// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1269, InteractionResult): plain, only the members this project uses.
package net.minecraft;

/** The outcome of an interaction. */
public enum class_1269 {
    /** SUCCESS */
    field_5812,
    /** CONSUME */
    field_21466,
    /** PASS */
    field_5811,
    /** FAIL */
    field_5814;

    /** consumesAction: true for the successful outcomes. */
    public boolean method_23665() {
        // Minecraft's CONSUME_PARTIAL and SUCCESS_NO_ITEM_USED are missing here; both also
        // consume.
        return this == field_5812 || this == field_21466;
    }
}
