// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2370, MappedRegistry): plain, only the members this project uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import javax.annotation.Nullable;

/** The registry implementation: entries by id, by value and by raw id. */
public class class_2370<T> implements class_2378<T>, class_7876<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private final List<class_6880.class_6883<T>> byId = new ArrayList<>();
    private final Map<T, class_6880.class_6883<T>> intrusiveHolders = new IdentityHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /**
     * register: adds {@code value} under {@code key}; the value's intrusive holder, if it made one,
     * becomes its reference.
     */
    public class_6880.class_6883<T> method_10272(class_5321<T> key, T value) {
        // No frozen or duplicate checks here; the game throws IllegalStateException on a duplicate
        // key or value, where this stub overwrites byLocation and byValue and keeps both in byId.
        class_6880.class_6883<T> reference = intrusiveHolders.remove(value);
        if (reference == null) {
            reference = class_6880.class_6883.method_40234(this, key);
        }
        reference.method_45917(key);
        reference.method_45918(value);
        byLocation.put(key.method_29177(), reference);
        byValue.put(value, reference);
        byId.add(reference);
        return reference;
    }

    @Override
    public class_6880.class_6883<T> method_40269(T value) {
        class_6880.class_6883<T> registered = byValue.get(value);
        // Makes a holder for any registry; the game throws for registries that do not use
        // intrusive holders.
        return registered != null ? registered : intrusiveHolders.computeIfAbsent(value, v -> class_6880.class_6883.method_40233(this, v));
    }

    @Override
    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    @Nullable
    @Override
    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> reference = byLocation.get(id);
        return reference == null ? null : reference.comp_349();
    }

    @Nullable
    @Override
    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> reference = byValue.get(value);
        return reference == null ? null : reference.method_40237().method_29177();
    }

    @Override
    public Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(byLocation.get(id)).map(class_6880.class_6883::comp_349);
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key) {
        return Optional.ofNullable(byLocation.get(key.method_29177()));
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_40265(int id) {
        return id >= 0 && id < byId.size() ? Optional.of(byId.get(id)) : Optional.empty();
    }

    @Override
    public int method_10206(@Nullable T value) {
        class_6880.class_6883<T> reference = byValue.get(value);
        return reference == null ? -1 : byId.indexOf(reference);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.stream().map(class_6880.class_6883::comp_349).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key + "]";
    }
}
