// Stand-in for Minecraft 1.21.1 (net.minecraft.class_6903, RegistryOps): plain, only the members this project uses.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Map;
import java.util.stream.Stream;

/** Ops that write like their delegate; the stand-in's codecs find registries without it, so it keeps no lookup. */
public class class_6903<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;

    private class_6903(DynamicOps<T> delegate) {
        this.delegate = delegate;
    }

    /** create */
    public static <T> class_6903<T> method_46632(DynamicOps<T> delegate, class_7225.class_7874 lookupProvider) {
        return new class_6903<>(delegate);
    }

    @Override
    public T empty() {
        return delegate.empty();
    }

    @Override
    public T emptyMap() {
        return delegate.emptyMap();
    }

    @Override
    public T createInt(int value) {
        return delegate.createInt(value);
    }

    @Override
    public T createString(String value) {
        return delegate.createString(value);
    }

    @Override
    public DataResult<Number> getNumberValue(T input) {
        return delegate.getNumberValue(input);
    }

    @Override
    public DataResult<String> getStringValue(T input) {
        return delegate.getStringValue(input);
    }

    @Override
    public DataResult<T> mergeToMap(T map, Map<T, T> values) {
        return delegate.mergeToMap(map, values);
    }

    @Override
    public DataResult<Stream<Pair<T, T>>> getMapValues(T input) {
        return delegate.getMapValues(input);
    }
}
