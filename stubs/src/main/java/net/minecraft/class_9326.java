// Stand-in for Minecraft 1.21.1 (net.minecraft.class_9326, DataComponentPatch): plain, only the members this project uses.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import javax.annotation.Nullable;

/** Component changes: a value set (Optional.of) or a component removed (Optional.empty), by type. */
public final class class_9326 {
    /** EMPTY */
    public static final class_9326 field_49588 = new class_9326(Map.of());

    /** CODEC: a map from type id to value; a removal is "!id" with an empty map. */
    public static final Codec<class_9326> field_49589 = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(class_9326 input, DynamicOps<T> ops, T prefix) {
            Map<T, T> values = new LinkedHashMap<>();
            for (Map.Entry<class_9331<?>, Optional<?>> entry : input.changes.entrySet()) {
                class_2960 id = class_7923.field_49658.method_10221(entry.getKey());
                if (id == null) {
                    return DataResult.error(() -> "Unregistered component type: " + entry.getKey());
                }
                // Here every registered type is written: removals as "!id", and set values through
                // encodeValue, which fails for a type with no codec. Minecraft's codec leaves
                // transient types out of the map entirely.
                if (entry.getValue().isEmpty()) {
                    values.put(ops.createString("!" + id), ops.emptyMap());
                    continue;
                }
                DataResult<T> value = encodeValue(entry.getKey(), entry.getValue().get(), ops);
                if (value.isError()) {
                    return value;
                }
                values.put(ops.createString(id.toString()), value.getOrThrow());
            }
            return ops.mergeToMap(prefix, values);
        }

        @Override
        public <T> DataResult<Pair<class_9326, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getMapValues(input).flatMap(entries -> {
                class_9327 builder = method_57841();
                for (Pair<T, T> entry : (Iterable<Pair<T, T>>) entries::iterator) {
                    DataResult<String> key = ops.getStringValue(entry.getFirst());
                    if (key.isError()) {
                        return DataResult.error(() -> "Component key is not a string: " + entry.getFirst());
                    }
                    String name = key.getOrThrow();
                    boolean removed = name.startsWith("!");
                    class_2960 id = class_2960.method_60654(removed ? name.substring(1) : name);
                    class_9331<?> type = class_7923.field_49658.method_10223(id);
                    if (type == null) {
                        return DataResult.error(() -> "No component with type: '" + id + "'");
                    }
                    // Here a removal is accepted even for a type with no codec. Minecraft's key
                    // codec rejects a non-persistent type whether or not it is marked removed.
                    if (removed) {
                        builder.changes.put(type, Optional.empty());
                    } else if (type.method_57875() == null) {
                        return DataResult.error(() -> "Component " + id + " is not persistent");
                    } else {
                        DataResult<?> value = type.method_57875().parse(ops, entry.getSecond());
                        if (value.isError()) {
                            return DataResult.error(() -> "Component " + id + ": " + value.error().get());
                        }
                        builder.changes.put(type, Optional.of(value.getOrThrow()));
                    }
                }
                return DataResult.success(Pair.of(builder.method_57852(), input));
            });
        }
    };

    /** STREAM_CODEC: count set, count removed, then each set type with its value, then each removed type. */
    public static final class_9139<class_9129, class_9326> field_49590 = new class_9139<>() {
        @Override
        public class_9326 decode(class_9129 buf) {
            int added = buf.method_10816();
            int removed = buf.method_10816();
            class_9327 builder = method_57841();
            for (int i = 0; i < added; i++) {
                class_9331<?> type = TYPE_STREAM_CODEC.decode(buf);
                builder.changes.put(type, Optional.of(streamCodec(type).decode(buf)));
            }
            for (int i = 0; i < removed; i++) {
                builder.changes.put(TYPE_STREAM_CODEC.decode(buf), Optional.empty());
            }
            return builder.method_57852();
        }

        @Override
        public void encode(class_9129 buf, class_9326 patch) {
            int removed = (int) patch.changes.values().stream().filter(Optional::isEmpty).count();
            buf.method_10804(patch.changes.size() - removed);
            buf.method_10804(removed);
            patch.changes.forEach((type, value) -> value.ifPresent(v -> {
                TYPE_STREAM_CODEC.encode(buf, type);
                encodeValue(buf, type, v);
            }));
            patch.changes.forEach((type, value) -> {
                if (value.isEmpty()) {
                    TYPE_STREAM_CODEC.encode(buf, type);
                }
            });
        }
    };

    private static final class_9139<class_9129, class_9331<?>> TYPE_STREAM_CODEC = class_9135.method_56365(class_7924.field_49659);

    private final Map<class_9331<?>, Optional<?>> changes;

    class_9326(Map<class_9331<?>, Optional<?>> changes) {
        this.changes = Collections.unmodifiableMap(new LinkedHashMap<>(changes));
    }

    @SuppressWarnings("unchecked")
    private static <T, V> DataResult<V> encodeValue(class_9331<T> type, Object value, DynamicOps<V> ops) {
        Codec<T> codec = type.method_57875();
        return codec == null ? DataResult.error(() -> "Component " + type + " is not persistent") : codec.encodeStart(ops, (T) value);
    }

    @SuppressWarnings("unchecked")
    private static <T> void encodeValue(class_9129 buf, class_9331<T> type, Object value) {
        streamCodecOf(type).encode(buf, (T) value);
    }

    private static <T> class_9139<? super class_9129, T> streamCodecOf(class_9331<T> type) {
        class_9139<? super class_9129, T> codec = type.method_57878();
        if (codec == null) {
            throw new EncoderException("Component " + type + " is not network synchronized");
        }
        return codec;
    }

    private static class_9139<? super class_9129, ?> streamCodec(class_9331<?> type) {
        if (type.method_57878() == null) {
            throw new DecoderException("Component " + type + " is not network synchronized");
        }
        return type.method_57878();
    }

    /** builder */
    public static class_9327 method_57841() {
        return new class_9327();
    }

    /** get: null when the type is not in the patch, empty when it is removed. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> Optional<? extends T> method_57845(class_9331<? extends T> type) {
        return (Optional<? extends T>) changes.get(type);
    }

    /** entrySet */
    public Set<Map.Entry<class_9331<?>, Optional<?>>> method_57846() {
        return changes.entrySet();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_9326 other && changes.equals(other.changes);
    }

    @Override
    public int hashCode() {
        return changes.hashCode();
    }

    @Override
    public String toString() {
        // This prints the plain map, such as type=Optional[value] or type=Optional.empty, not
        // Minecraft's own {type=>value, !type} form.
        return changes.toString();
    }

    /** Builder */
    public static final class class_9327 {
        private final Map<class_9331<?>, Optional<?>> changes = new LinkedHashMap<>();

        /** set */
        public <T> class_9327 method_57854(class_9331<T> type, T value) {
            changes.put(type, Optional.of(value));
            return this;
        }

        /** remove */
        public <T> class_9327 method_57853(class_9331<T> type) {
            changes.put(type, Optional.empty());
            return this;
        }

        /** build */
        public class_9326 method_57852() {
            return changes.isEmpty() ? field_49588 : new class_9326(changes);
        }
    }
}
