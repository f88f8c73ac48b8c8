// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1047, MissingTextureAtlasSprite): plain, only the members this project uses.
package net.minecraft;

/** The sprite every atlas falls back to. */
public final class class_1047 {
    private static final class_2960 LOCATION = class_2960.method_60656("missingno");

    private class_1047() {
    }

    /** getLocation */
    public static class_2960 method_4539() {
        return LOCATION;
    }
}
