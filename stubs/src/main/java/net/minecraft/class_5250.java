// Stand-in for Minecraft 1.21.1 (net.minecraft.class_5250, MutableComponent): plain, only the members this project uses.
package net.minecraft;

/** The component that literal/translatable return; equal by text. */
public class class_5250 implements class_2561 {
    private final String text;

    class_5250(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        // Unlike Minecraft, this stub has no style or siblings, so equality compares only the
        // text.
        return o instanceof class_5250 c && c.text.equals(text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
