// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1059, TextureAtlas): plain, only the members this project uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** A texture atlas: sprites by name, the missing sprite for unknown names. */
public class class_1059 {
    /** LOCATION_BLOCKS */
    public static final class_2960 field_5275 = class_2960.method_60656("textures/atlas/blocks.png");
    private final Map<class_2960, class_1058> sprites = new HashMap<>();

    public class_1059(class_2960 location) {
        // The location is ignored and only the missing sprite exists, so every lookup returns it.
        sprites.put(class_1047.method_4539(), new class_1058(0f, 1f, 0f, 1f));
    }

    /** getSprite */
    public class_1058 method_4608(class_2960 name) {
        class_1058 sprite = sprites.get(name);
        return sprite != null ? sprite : sprites.get(class_1047.method_4539());
    }
}
