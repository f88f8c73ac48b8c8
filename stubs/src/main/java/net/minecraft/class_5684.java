// Stand-in for Minecraft 1.21.1 (net.minecraft.class_5684, ClientTooltipComponent): plain, only the members this project uses.
package net.minecraft;

/** One drawable tooltip line. */
public interface class_5684 {
    /** create: a text line. */
    static class_5684 method_32662(class_5481 text) {
        // The line returned keeps nothing of the text here, unlike Minecraft, which wraps it in a
        // tooltip line that draws it.
        return new class_5684() {
        };
    }
}
