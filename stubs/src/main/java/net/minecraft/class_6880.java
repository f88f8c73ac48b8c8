// Stand-in for Minecraft 1.21.1 (net.minecraft.class_6880, Holder): plain, only the members this project uses.
package net.minecraft;

import com.mojang.datafixers.util.Either;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

/** A value as registered in a registry (a {@link class_6883 Reference}) or held some other way. */
public interface class_6880<T> {

    /** value */
    T comp_349();

    /** isBound */
    boolean method_40227();

    /** is(ResourceLocation) */
    boolean method_40226(class_2960 id);

    /** is(ResourceKey) */
    boolean method_40225(class_5321<T> key);

    /** is(Predicate) */
    boolean method_40224(Predicate<class_5321<T>> predicate);

    /** is(TagKey) */
    boolean method_40220(class_6862<T> tag);

    /** is(Holder): same holder, or same key for references. */
    boolean method_55838(class_6880<T> other);

    /** tags */
    Stream<class_6862<T>> method_40228();

    /** unwrap: the key of a reference, the value of a direct holder. */
    Either<class_5321<T>, T> method_40229();

    /** unwrapKey */
    Optional<class_5321<T>> method_40230();

    /** kind */
    class_6882 method_40231();

    /** canSerializeIn */
    boolean method_46745(class_7876<T> owner);

    /** Kind */
    enum class_6882 {
        /** REFERENCE */
        field_36446,
        /** DIRECT */
        field_36447
    }

    /**
     * Reference: an entry of a registry. Stand-alone references get their value at registration;
     * intrusive ones (items, fluids) are made with their value and get their key at registration.
     */
    class class_6883<T> implements class_6880<T> {
        private final class_7876<T> owner;
        private class_5321<T> key;
        private T value;

        protected class_6883(class_7876<T> owner, class_5321<T> key, T value) {
            this.owner = owner;
            this.key = key;
            this.value = value;
        }

        /** createStandAlone */
        public static <T> class_6883<T> method_40234(class_7876<T> owner, class_5321<T> key) {
            return new class_6883<>(owner, key, null);
        }

        /** createIntrusive */
        public static <T> class_6883<T> method_40233(class_7876<T> owner, T value) {
            return new class_6883<>(owner, null, value);
        }

        /** key */
        public class_5321<T> method_40237() {
            if (key == null) {
                throw new IllegalStateException("No key bound yet for " + value + " in " + owner);
            }
            return key;
        }

        @Override
        public T comp_349() {
            if (value == null) {
                throw new IllegalStateException("No value bound yet for " + key + " in " + owner);
            }
            return value;
        }

        /** bindKey */
        void method_45917(class_5321<T> key) {
            // This overwrites any key already bound. Minecraft's reference throws an
            // IllegalStateException when asked to change a key it already has.
            this.key = key;
        }

        /** bindValue */
        void method_45918(T value) {
            this.value = value;
        }

        @Override
        public boolean method_40227() {
            return key != null && value != null;
        }

        @Override
        public boolean method_40226(class_2960 id) {
            return method_40237().method_29177().equals(id);
        }

        @Override
        public boolean method_40225(class_5321<T> key) {
            return method_40237() == key;
        }

        @Override
        public boolean method_40224(Predicate<class_5321<T>> predicate) {
            return predicate.test(method_40237());
        }

        /** No tags are loaded in the stand-in. */
        @Override
        public boolean method_40220(class_6862<T> tag) {
            return false;
        }

        @Override
        public boolean method_55838(class_6880<T> other) {
            return other.method_40225(method_40237());
        }

        @Override
        public Stream<class_6862<T>> method_40228() {
            // This is always an empty stream here. Minecraft's reference streams the tags bound to
            // it and throws while none have been bound.
            return Stream.of();
        }

        @Override
        public Either<class_5321<T>, T> method_40229() {
            return Either.left(method_40237());
        }

        @Override
        public Optional<class_5321<T>> method_40230() {
            return Optional.of(method_40237());
        }

        @Override
        public class_6882 method_40231() {
            return class_6882.field_36446;
        }

        @Override
        public boolean method_46745(class_7876<T> owner) {
            return this.owner.method_46767(owner);
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
