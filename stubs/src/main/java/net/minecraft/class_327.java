// Stand-in for Minecraft 1.21.1 (net.minecraft.class_327, Font): plain, only the members this project uses.
package net.minecraft;

import java.util.List;

/** The text renderer. */
public class class_327 {
    /** split: the stand-in has no glyph widths, so the text stays one line. */
    public List<class_5481> method_1728(class_5348 text, int maxWidth) {
        // The line returned holds none of the text, and maxWidth is ignored, unlike Minecraft,
        // which wraps at that width.
        return List.of(new class_5481() {
        });
    }
}
