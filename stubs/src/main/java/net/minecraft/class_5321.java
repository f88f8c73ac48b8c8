// Stand-in for Minecraft 1.21.1 (net.minecraft.class_5321, ResourceKey): plain, only the members this project uses.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The key of an entry in a registry: the registry's id plus the entry's id. Interned, as in the game. */
public final class class_5321<T> {
    private static final Map<String, class_5321<?>> VALUES = new ConcurrentHashMap<>();

    private final class_2960 registryName;
    private final class_2960 location;

    private class_5321(class_2960 registryName, class_2960 location) {
        this.registryName = registryName;
        this.location = location;
    }

    /** create */
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registryKey, class_2960 location) {
        return create(registryKey.location, location);
    }

    /** createRegistryKey: a key in the root registry of registries. */
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 location) {
        return create(class_2960.method_60656("root"), location);
    }

    @SuppressWarnings("unchecked")
    private static <T> class_5321<T> create(class_2960 registryName, class_2960 location) {
        return (class_5321<T>) VALUES.computeIfAbsent(registryName + " / " + location, k -> new class_5321<>(registryName, location));
    }

    /** location */
    public class_2960 method_29177() {
        return location;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registryName + " / " + location + "]";
    }
}
