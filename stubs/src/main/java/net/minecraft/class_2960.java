// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2960, ResourceLocation): plain, only the members this project uses.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

/** A namespaced id, "namespace:path". */
public final class class_2960 {
    /** CODEC: the id as its "namespace:path" string. */
    public static final Codec<class_2960> field_25139 =
            Codec.STRING.comapFlatMap(text -> DataResult.success(method_60654(text)), class_2960::toString);

    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** fromNamespaceAndPath */
    public static class_2960 method_60655(String namespace, String path) {
        // No character check happens here, unlike Minecraft, which throws
        // ResourceLocationException when the namespace or path holds characters outside its
        // allowed set.
        return new class_2960(namespace, path);
    }

    /** parse: "ns:path", or "path" in the minecraft namespace. */
    public static class_2960 method_60654(String text) {
        int colon = text.indexOf(':');
        return colon < 0 ? method_60656(text) : method_60655(colon == 0 ? "minecraft" : text.substring(0, colon), text.substring(colon + 1));
    }

    /** withDefaultNamespace */
    public static class_2960 method_60656(String path) {
        return method_60655("minecraft", path);
    }

    /** getNamespace */
    public String method_12836() {
        return namespace;
    }

    /** getPath */
    public String method_12832() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
