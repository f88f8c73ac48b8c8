// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3612, Fluids): plain, only the members this project uses.
package net.minecraft;

/** The vanilla fluids, registered when this class loads. */
public class class_3612 {
    /** EMPTY */
    public static final class_3611 field_15906 = new class_3611();
    /** WATER */
    public static final class_3609 field_15910 = new class_3609(() -> class_1802.field_8705);
    /** LAVA */
    public static final class_3609 field_15908 = new class_3609(() -> class_1802.field_8187);

    static {
        // Registered after all are made: registering loads the registries, which load the items,
        // and the bucket items read these fields.
        register("empty", field_15906);
        register("water", field_15910);
        register("lava", field_15908);
    }

    private static void register(String name, class_3611 fluid) {
        class_2378.method_10230(class_7923.field_41173, class_2960.method_60656(name), fluid);
    }
}
