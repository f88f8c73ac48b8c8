// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2378, Registry): plain, only the members this project uses.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Optional;
import javax.annotation.Nullable;

/** Values registered under ids, each with a raw id (registration order) and a {@link class_6880.class_6883 Reference}. */
public interface class_2378<T> extends Iterable<T> {

    /** key: this registry's key in the root registry. */
    class_5321<? extends class_2378<T>> method_30517();

    /** get: null for an unknown id. */
    @Nullable
    T method_10223(class_2960 id);

    /** getKey: the id {@code value} is registered under, or null. */
    @Nullable
    class_2960 method_10221(T value);

    /** getOptional: empty for an unknown id. */
    Optional<T> method_17966(class_2960 id);

    /** getHolder(ResourceKey) */
    Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key);

    /** getHolder(int): the reference with that raw id. */
    Optional<class_6880.class_6883<T>> method_40265(int id);

    /** getId: the raw id of {@code value}, or -1. */
    int method_10206(@Nullable T value);

    /** createIntrusiveHolder: the reference {@code value} has, or will have once registered (items, fluids). */
    class_6880.class_6883<T> method_40269(T value);

    /** getHolderOrThrow */
    default class_6880.class_6883<T> method_40290(class_5321<T> key) {
        return method_40264(key).orElseThrow(() -> new IllegalStateException("Missing key in " + method_30517() + ": " + key));
    }

    /** holderByNameCodec: a reference as its id; a holder that is not a reference of this registry fails to encode. */
    default Codec<class_6880<T>> method_40294() {
        Codec<class_6880.class_6883<T>> references = class_2960.field_25139.comapFlatMap(
                id -> method_40264(class_5321.method_29179(method_30517(), id))
                        .map(DataResult::success)
                        .orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + method_30517() + ": " + id)),
                reference -> reference.method_40237().method_29177());
        return new Codec<>() {
            @Override
            public <V> DataResult<V> encode(class_6880<T> input, com.mojang.serialization.DynamicOps<V> ops, V prefix) {
                return method_57061(input).flatMap(reference -> references.encode(reference, ops, prefix));
            }

            @Override
            public <V> DataResult<com.mojang.datafixers.util.Pair<class_6880<T>, V>> decode(com.mojang.serialization.DynamicOps<V> ops, V input) {
                return references.decode(ops, input).map(pair -> com.mojang.datafixers.util.Pair.of(pair.getFirst(), pair.getSecond()));
            }
        };
    }

    /** safeCastToReference */
    private DataResult<class_6880.class_6883<T>> method_57061(class_6880<T> holder) {
        return holder instanceof class_6880.class_6883<T> reference
                ? DataResult.success(reference)
                : DataResult.error(() -> "Unregistered holder in " + method_30517() + ": " + holder);
    }

    /** register: returns the value. */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        method_47985(registry, id, value);
        return value;
    }

    /** registerForHolder */
    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        return ((class_2370<T>) registry).method_10272(class_5321.method_29179(registry.method_30517(), id), value);
    }
}
