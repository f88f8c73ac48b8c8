/*
 * Queues named factories for one registry and runs them all on flush, binding each created value,
 * and its registry reference when there is one, into the holder handed out at queue time.
 * register(name, factory) only records an Entry and returns an unbound holder; flush, reached
 * directly or through register(bus), runs the factories in declaration order and passes each value
 * to doRegister. Subclasses change the holder type (Blocks, Items), the registration target
 * (AttachmentTypes), or add a builder shortcut (DataComponents).
 */
package mcjty.lib.fabric.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import mcjty.lib.fabric.eventbus.IEventBus;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

/**
 * Collects entries for one registry and registers them all when flushed.
 */
public class DeferredRegister<R> {

    /**
     * A pending registration: the factory runs when the register is flushed.
     */
    private record Entry<R, T extends R>(DeferredHolder<R, T> holder, class_2960 id, Supplier<T> factory) {
    }

    private final class_5321<? extends class_2378<R>> registryKey;
    private final String modid;
    /**
     * Kept in declaration order and registered in that order, so a factory that reads another
     * holder's value needs that holder declared earlier, or get() throws.
     */
    private final List<Entry<R, ? extends R>> entries = new ArrayList<>();

    /**
     * Set once the entries have been registered; {@link #register} throws after that, since a
     * later entry would never be bound.
     */
    private boolean flushed;

    protected DeferredRegister(class_5321<? extends class_2378<R>> registryKey, String modid) {
        this.registryKey = registryKey;
        this.modid = modid;
    }

    /**
     * Creates a register for {@code key}; attachment types get an {@link AttachmentTypes}.
     */
    public static <T> DeferredRegister<T> create(class_5321<? extends class_2378<T>> key, String modid) {
        // Attachment types have no built-in registry for registry() to find, so they get the
        // subclass whose doRegister registers each value itself.
        if (NeoForgeRegistries.ATTACHMENT_TYPES.equals(key)) {
            @SuppressWarnings("unchecked")
            DeferredRegister<T> realRegister = (DeferredRegister<T>) new AttachmentTypes(modid);
            return realRegister;
        }
        return new DeferredRegister<>(key, modid);
    }

    /**
     * Same as {@link #create(class_5321, String)} with the registry's key.
     */
    public static <T> DeferredRegister<T> create(class_2378<T> registry, String modid) {
        // Only the key is kept; at flush the registry is looked up again by that key.
        return create(registry.method_30517(), modid);
    }

    public static Blocks createBlocks(String modid) {
        return new Blocks(modid);
    }

    public static Items createItems(String modid) {
        return new Items(modid);
    }

    public static DataComponents createDataComponents(class_5321<? extends class_2378<class_9331<?>>> key, String modid) {
        return new DataComponents(key, modid);
    }

    /**
     * Entry names are namespaced with the mod id.
     */
    public <T extends R> DeferredHolder<R, T> register(String name, Supplier<T> factory) {
        if (flushed) {
            throw new IllegalStateException("register(\"" + name + "\") called on "
                  + registryKey.method_29177() + " AFTER it was flushed. The entry would never exist."
                  + " Move the declaration above the register(bus) call.");
        }
        // Example: modid mymod and name widget give mymod:widget; nothing here checks for a name
        // that was already queued.
        class_2960 id = class_2960.method_60655(modid, name);
        // Blocks and Items override createHolder, which is what makes the casts in their register
        // overrides hold.
        DeferredHolder<R, T> holder = createHolder(id);
        entries.add(new Entry<>(holder, id, factory));
        return holder;
    }

    protected <T extends R> DeferredHolder<R, T> createHolder(class_2960 id) {
        return new DeferredHolder<>(registryKey, id);
    }

    /**
     * Registers all entries immediately; the bus is not used.
     */
    public void register(IEventBus bus) {
        // So this call has to come after every register(name, factory) on this instance.
        flush();
    }

    /**
     * Idempotent.
     */
    public void flush() {
        if (flushed) {
            return;
        }
        // Set before the loop, so a factory that calls register on this instance gets the
        // IllegalStateException instead of changing the list mid-iteration; if a factory throws,
        // later entries stay unbound and a second flush does not retry them.
        flushed = true;
        for (Entry<R, ? extends R> entry : entries) {
            registerOne(entry);
        }
    }

    private <T extends R> void registerOne(Entry<R, T> entry) {
        // The factory first runs here, so objects are built only at flush time.
        T value = entry.factory().get();
        // A null reference (AttachmentTypes) leaves the holder with a value but no Holder, so its
        // Holder-only methods throw.
        class_6880.class_6883<T> reference = doRegister(entry.id(), value);
        entry.holder().bind(value, reference);
    }

    /**
     * Returns null for a registry that has no Holder to hand out - see {@link AttachmentTypes}.
     */
    @SuppressWarnings("unchecked")
    protected <T extends R> class_6880.class_6883<T> doRegister(class_2960 id, T value) {
        // The cast through the wildcard retypes the returned reference to T; the value handed in
        // is already a T.
        return (class_6880.class_6883<T>) (class_6880.class_6883<?>) class_2378.method_47985(registry(), id, value);
    }

    @SuppressWarnings("unchecked")
    protected class_2378<R> registry() {
        class_2960 path = registryKey.method_29177();
        // Found by the key's location; null means the key names no built-in registry.
        class_2378<R> registry = (class_2378<R>) class_7923.field_41167.method_10223(path);
        if (registry == null) {
            throw new IllegalStateException("No built-in registry for " + path
                  + ". If this is a NeoForge-only registry it needs its own DeferredRegister subclass,"
                  + " as AttachmentTypes does.");
        }
        return registry;
    }

    public class_5321<? extends class_2378<R>> getRegistryKey() {
        return registryKey;
    }

    public String getNamespace() {
        return modid;
    }

    public Collection<DeferredHolder<R, ? extends R>> getEntries() {
        // A copy, so holders queued after this call do not appear in a list already returned.
        List<DeferredHolder<R, ? extends R>> out = new ArrayList<>(entries.size());
        for (Entry<R, ? extends R> entry : entries) {
            out.add(entry.holder());
        }
        return Collections.unmodifiableList(out);
    }

    public int size() {
        return entries.size();
    }

    public boolean isFlushed() {
        return flushed;
    }

    public static class Blocks extends DeferredRegister<class_2248> {

        private Blocks(String modid) {
            super(class_7923.field_41175.method_30517(), modid);
        }

        @Override
        protected <T extends class_2248> DeferredHolder<class_2248, T> createHolder(class_2960 id) {
            // Every holder this register makes is a DeferredBlock, so the cast in register below
            // cannot fail.
            return new DeferredBlock<>(class_7923.field_41175.method_30517(), id);
        }

        @Override
        public <T extends class_2248> DeferredBlock<T> register(String name, Supplier<T> factory) {
            //noinspection unchecked
            return (DeferredBlock<T>) super.register(name, factory);
        }
    }

    public static class Items extends DeferredRegister<class_1792> {

        private Items(String modid) {
            super(class_7923.field_41178.method_30517(), modid);
        }

        @Override
        protected <T extends class_1792> DeferredHolder<class_1792, T> createHolder(class_2960 id) {
            // Likewise every holder here is a DeferredItem, which the register override relies on.
            return new DeferredItem<>(class_7923.field_41178.method_30517(), id);
        }

        @Override
        public <T extends class_1792> DeferredItem<T> register(String name, Supplier<T> factory) {
            //noinspection unchecked
            return (DeferredItem<T>) super.register(name, factory);
        }
    }

    public static class DataComponents extends DeferredRegister<class_9331<?>> {

        private DataComponents(class_5321<? extends class_2378<class_9331<?>>> key, String modid) {
            super(key, modid);
        }

        /**
         * Registers a component type built by applying {@code builder} to a fresh builder.
         */
        public <T> DeferredHolder<class_9331<?>, class_9331<T>> registerComponentType(
              String name, UnaryOperator<class_9331.class_9332<T>> builder) {
            // The builder runs inside the factory, so the component type is built at flush, not
            // when registerComponentType is called.
            return register(name, () -> builder.apply(class_9331.method_57873()).method_57880());
        }
    }
}
