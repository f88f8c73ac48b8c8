// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2348, DefaultedMappedRegistry): plain, only the members this project uses.
package net.minecraft;

import javax.annotation.Nullable;

/** A registry whose get and getKey fall back to its default entry. */
public class class_2348<T> extends class_2370<T> implements class_7922<T> {
    private final class_2960 defaultKey;

    public class_2348(String defaultKey, class_5321<? extends class_2378<T>> key) {
        super(key);
        this.defaultKey = class_2960.method_60654(defaultKey);
    }

    @Override
    public class_2960 method_10137() {
        return defaultKey;
    }

    @Override
    public T method_10223(@Nullable class_2960 id) {
        T value = id == null ? null : super.method_10223(id);
        return value != null ? value : super.method_10223(defaultKey);
    }

    @Override
    public class_2960 method_10221(T value) {
        class_2960 id = super.method_10221(value);
        return id != null ? id : defaultKey;
    }
}
