// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1802, Items): plain, only the members this project uses.
package net.minecraft;

/** The vanilla items this project names, registered when this class loads. */
public class class_1802 {
    /** AIR */
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    /** APPLE */
    public static final class_1792 field_8279 = register("apple", new class_1792(new class_1792.class_1793()));
    /** STICK */
    public static final class_1792 field_8600 = register("stick", new class_1792(new class_1792.class_1793()));
    /** BUCKET */
    public static final class_1792 field_8550 = register("bucket",
            new class_1755(class_3612.field_15906, new class_1792.class_1793().method_7889(16)));
    /** WATER_BUCKET */
    public static final class_1792 field_8705 = register("water_bucket",
            new class_1755(class_3612.field_15910, new class_1792.class_1793().method_7889(1)));
    /** LAVA_BUCKET */
    public static final class_1792 field_8187 = register("lava_bucket",
            new class_1755(class_3612.field_15908, new class_1792.class_1793().method_7889(1)));

    /**
     * Plain items only: the game's AIR is a block item, and its filled buckets leave an empty
     * bucket after crafting.
     */
    private static class_1792 register(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(name), item);
    }
}
