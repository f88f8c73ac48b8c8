// Stand-in for Minecraft 1.21.1 (net.minecraft.class_6862, TagKey): plain, only the members this project uses.
package net.minecraft;

/** The name of a tag in one registry. */
public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {

    /** create */
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 location) {
        return new class_6862<>(registry, location);
    }

    @Override
    public String toString() {
        return "TagKey[" + comp_326.method_29177() + " / " + comp_327 + "]";
    }
}
