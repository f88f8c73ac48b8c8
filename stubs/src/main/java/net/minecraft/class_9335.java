// Stand-in for Minecraft 1.21.1 (net.minecraft.class_9335, PatchedDataComponentMap): plain, only the members this project uses.
package net.minecraft;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import javax.annotation.Nullable;

/** A prototype map with changes on top: a value set, or a type removed (an empty Optional). */
public final class class_9335 implements class_9323 {
    private final class_9323 prototype;
    private final Map<class_9331<?>, Optional<?>> patch;

    public class_9335(class_9323 prototype) {
        this(prototype, new LinkedHashMap<>());
    }

    private class_9335(class_9323 prototype, Map<class_9331<?>, Optional<?>> patch) {
        this.prototype = prototype;
        this.patch = patch;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T> T method_57829(class_9331<? extends T> type) {
        Optional<?> change = patch.get(type);
        return change != null ? (T) change.orElse(null) : prototype.method_57829(type);
    }

    @Override
    public Set<class_9331<?>> method_57831() {
        Set<class_9331<?>> types = new HashSet<>(prototype.method_57831());
        patch.forEach((type, change) -> {
            if (change.isPresent()) {
                types.add(type);
            } else {
                types.remove(type);
            }
        });
        return types;
    }

    /** set: returns the previous value. */
    @Nullable
    public <T> T method_57938(class_9331<? super T> type, @Nullable T value) {
        Object previous = method_57829(type);
        if (value == null) {
            method_57939(type);
        } else if (Objects.equals(value, prototype.method_57829(type))) {
            patch.remove(type);
        } else {
            patch.put(type, Optional.of(value));
        }
        @SuppressWarnings("unchecked")
        T result = (T) previous;
        return result;
    }

    /** remove: returns the previous value. */
    @Nullable
    public <T> T method_57939(class_9331<? extends T> type) {
        T previous = method_57829(type);
        if (prototype.method_57829(type) != null) {
            patch.put(type, Optional.empty());
        } else {
            patch.remove(type);
        }
        return previous;
    }

    /** setAll: sets every value of {@code map}. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void method_57933(class_9323 map) {
        for (class_9331<?> type : map.method_57831()) {
            method_57938((class_9331) type, map.method_57829(type));
        }
    }

    /** copy */
    public class_9335 method_57941() {
        // This copies the patch at once. Minecraft's copy shares the patch and copies it on the
        // first write to either map, which gives the same results.
        return new class_9335(prototype, new LinkedHashMap<>(patch));
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_9335 other && prototype.equals(other.prototype) && patch.equals(other.patch);
    }

    @Override
    public int hashCode() {
        return prototype.hashCode() * 31 + patch.hashCode();
    }

    @Override
    public String toString() {
        return "{" + prototype + " + " + patch + "}";
    }
}
