// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1092, ModelManager): plain, only the members this project uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** The baked models' owner; here it holds the texture atlases. */
public class class_1092 {
    private final Map<class_2960, class_1059> atlases = new HashMap<>();

    public class_1092() {
        // Only the blocks atlas exists, unlike Minecraft, so other locations give null.
        atlases.put(class_1059.field_5275, new class_1059(class_1059.field_5275));
    }

    /** getAtlas */
    public class_1059 method_24153(class_2960 location) {
        return atlases.get(location);
    }
}
