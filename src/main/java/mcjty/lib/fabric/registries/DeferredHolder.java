package mcjty.lib.fabric.registries;

import com.mojang.datafixers.util.Either;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7876;

/**
 * A holder whose value does not exist until its {@link DeferredRegister} has been flushed.
 * {@link #get()} throws while the value is absent.
 *
 * @param <T> the concrete type of the registered object.
 */
public class DeferredHolder<R, T extends R> implements class_6880<T>, Supplier<T> {

    private final class_2960 id;
    /**
     * Built in the constructor, so the key is usable before registration.
     */
    private final class_5321<T> key;

    /**
     * Both fields are set together by bind. A non-null value means bound, even when holder stays
     * null, as it does for attachment types.
     */
    private T value;
    private class_6880.class_6883<T> holder;

    @SuppressWarnings("unchecked")
    DeferredHolder(class_5321<? extends class_2378<R>> registryKey, class_2960 id) {
        this.id = id;
        // The key carries element type T even though the registry holds R.
        this.key = class_5321.method_29179((class_5321<? extends class_2378<T>>) (class_5321<?>) registryKey, id);
    }

    /**
     * bind simply overwrites. It is called once per entry by DeferredRegister's flush, and
     * directly by HolderProbe.
     */
    void bind(T value, class_6880.class_6883<T> reference) {
        this.value = value;
        this.holder = reference;
    }

    private T resolvedValue() {
        if (value == null) {
            throw new IllegalStateException("DeferredHolder " + id + " was read before it was registered."
                  + " This is a registration-order bug: the DeferredRegister that owns it has not been"
                  + " flushed yet. See catalog E2/E14.");
        }
        return value;
    }

    private class_6880.class_6883<T> resolved() {
        if (holder == null) {
            // Throws the unbound message first if there is no value at all.
            resolvedValue();
            throw new UnsupportedOperationException("DeferredHolder " + id + " is registered but has no"
                  + " Holder, because its registry is not a Minecraft registry (attachment types)."
                  + " Holder methods are not available on it.");
        }
        return holder;
    }

    /**
     * Available whether or not the value has been registered.
     */
    public class_5321<T> getKey() {
        return key;
    }

    public class_2960 getId() {
        return id;
    }

    public class_6880<T> getDelegate() {
        return resolved();
    }

    @Override
    public T get() {
        return resolvedValue();
    }

    @Override
    public T comp_349() {
        return resolvedValue();
    }

    @Override
    public boolean method_40227() {
        // `value != null` and not `holder != null`: a value registered without a Holder
        // (`doRegister` returning null) still counts as bound.
        return value != null;
    }

    @Override
    public boolean method_40226(class_2960 otherId) {
        return id.equals(otherId);
    }

    @Override
    public boolean method_40225(class_5321<T> otherKey) {
        return key.equals(otherKey);
    }

    /**
     * Only the key is tested, so this works while unbound.
     */
    @Override
    public boolean method_40224(Predicate<class_5321<T>> predicate) {
        return predicate.test(key);
    }

    @Override
    public boolean method_40220(class_6862<T> tag) {
        return resolved().method_40220(tag);
    }

    @Override
    public boolean method_55838(class_6880<T> other) {
        return resolved().method_55838(other);
    }

    @Override
    public Stream<class_6862<T>> method_40228() {
        return resolved().method_40228();
    }

    /**
     * This always gives the key and never the value, even once bound.
     */
    @Override
    public Either<class_5321<T>, T> method_40229() {
        return Either.left(key);
    }

    @Override
    public Optional<class_5321<T>> method_40230() {
        return Optional.of(key);
    }

    @Override
    public class_6880.class_6882 method_40231() {
        // In the sense Holder means it: this reference has a place in its registry.
        return class_6880.class_6882.field_36446;
    }

    @Override
    public boolean method_46745(class_7876<T> owner) {
        return resolved().method_46745(owner);
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + id + (value == null ? " (unbound)" : "") + "}";
    }
}
