// Stand-in for Minecraft 1.21.1 (net.minecraft.class_5455, RegistryAccess): plain, only the members this project uses.
package net.minecraft;

/** Access to registries by their keys. */
public interface class_5455 extends class_7225.class_7874 {

    /** registryOrThrow */
    <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);

    /** fromRegistryOfRegistries: the registries held in {@code registries}. */
    static class_6890 method_40302(class_2378<? extends class_2378<?>> registries) {
        return new class_6890() {
            @Override
            @SuppressWarnings("unchecked")
            public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
                class_2378<E> registry = (class_2378<E>) registries.method_10223(key.method_29177());
                if (registry == null) {
                    throw new IllegalStateException("No registry " + key);
                }
                return registry;
            }
        };
    }

    /** Frozen */
    interface class_6890 extends class_5455 {
    }
}
