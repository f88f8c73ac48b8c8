// Stand-in for Minecraft 1.21.1 (net.minecraft.class_7225, HolderLookup): plain, only the members this project uses.
package net.minecraft;

import com.mojang.serialization.DynamicOps;

/** Lookup of registered holders; here only its Provider is used. */
public interface class_7225<T> {

    /** Provider: the registries that serialization resolves ids against. */
    interface class_7874 {

        /** createSerializationContext */
        default <V> class_6903<V> method_57093(DynamicOps<V> ops) {
            return class_6903.method_46632(ops, this);
        }
    }
}
