// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2246, Blocks): plain, only the members this project uses.
package net.minecraft;

/** The vanilla blocks this project names, registered when this class loads. */
public class class_2246 {
    /** AIR */
    public static final class_2248 field_10124 = register("air");
    /** STONE */
    public static final class_2248 field_10340 = register("stone");

    private static class_2248 register(String name) {
        // Plain blocks here; the game's AIR is an AirBlock.
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(name),
                new class_2248(class_4970.class_2251.method_9637()));
    }
}
