// Stand-in for Minecraft 1.21.1 (net.minecraft.class_304, KeyMapping): plain, only the members this project uses.
package net.minecraft;

/** A key binding: name, default key code and category. */
public class class_304 {
    private final String name;

    /**
     * This stub drops the default key and category, unlike Minecraft, which keeps them.
     */
    public class_304(String name, int defaultKey, String category) {
        this.name = name;
    }
}
