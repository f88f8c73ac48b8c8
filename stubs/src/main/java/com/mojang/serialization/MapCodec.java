// Stand-in for DataFixerUpper (com.mojang.serialization.MapCodec): small working replacement, only the members this project uses.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/** Encodes A as some fields of a map, and decodes it from them. */
public abstract class MapCodec<A> {

    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);

    /** Adds the fields of {@code input} to {@code prefix} and returns it. */
    public abstract <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> prefix);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<S> decode(DynamicOps<T> ops, Map<String, T> input) {
                return codec.decode(ops, input).map(to);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(S input, DynamicOps<T> ops, Map<String, T> prefix) {
                return codec.encode(from.apply(input), ops, prefix);
            }
        };
    }

    /** The codec of a whole map holding these fields. */
    public Codec<A> codec() {
        MapCodec<A> codec = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return codec.encode(input, ops, new LinkedHashMap<>()).flatMap(fields -> {
                    Map<T, T> values = new LinkedHashMap<>();
                    fields.forEach((name, value) -> values.put(ops.createString(name), value));
                    return ops.mergeToMap(prefix, values);
                });
            }

            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMapValues(input).flatMap(entries -> {
                    Map<String, T> fields = new LinkedHashMap<>();
                    for (Pair<T, T> entry : (Iterable<Pair<T, T>>) entries::iterator) {
                        DataResult<String> name = ops.getStringValue(entry.getFirst());
                        // Any key that is not a string fails the whole decode here;
                        // DataFixerUpper's map codecs look fields up by name and pass over other
                        // keys.
                        if (name.isError()) {
                            return DataResult.error(() -> "Map key is not a string: " + entry.getFirst());
                        }
                        fields.put(name.getOrThrow(), entry.getSecond());
                    }
                    return codec.decode(ops, fields).map(value -> Pair.of(value, input));
                });
            }
        };
    }
}
