// Stand-in for Minecraft 1.21.1 (net.minecraft.class_7923, BuiltInRegistries): plain, only the members this project uses.
package net.minecraft;

/**
 * The built-in registries, each registered in {@link #field_41167} under its key. Loading this
 * class also loads the vanilla entries the stand-in has (items, fluids).
 */
public class class_7923 {
    private static final class_2370<class_2378<?>> ROOT = new class_2370<>(class_5321.method_29180(class_2960.method_60656("root")));
    /** REGISTRY */
    public static final class_2378<? extends class_2378<?>> field_41167 = ROOT;
    /** FLUID */
    public static final class_7922<class_3611> field_41173 = register(class_7924.field_41270, new class_2348<>("empty", class_7924.field_41270));
    /** BLOCK */
    public static final class_7922<class_2248> field_41175 = register(class_7924.field_41254, new class_2348<>("air", class_7924.field_41254));
    /** ITEM */
    public static final class_7922<class_1792> field_41178 = register(class_7924.field_41197, new class_2348<>("air", class_7924.field_41197));
    /** BLOCK_ENTITY_TYPE */
    public static final class_2378<class_2591<?>> field_41181 = register(class_7924.field_41255, new class_2370<>(class_7924.field_41255));
    /** CREATIVE_MODE_TAB */
    public static final class_2378<class_1761> field_44687 = register(class_7924.field_44688, new class_2370<>(class_7924.field_44688));
    /** DATA_COMPONENT_TYPE */
    public static final class_2378<class_9331<?>> field_49658 = register(class_7924.field_49659, new class_2370<>(class_7924.field_49659));

    static {
        // The vanilla items (and, through the buckets, fluids) register themselves as their classes load.
        Object items = class_1802.field_8162;
    }

    @SuppressWarnings("unchecked")
    private static <T, R extends class_2378<T>> R register(class_5321<? extends class_2378<T>> key, R registry) {
        ROOT.method_10272((class_5321<class_2378<?>>) (class_5321<?>) key, registry);
        return registry;
    }
}
