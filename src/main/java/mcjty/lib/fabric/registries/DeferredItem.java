/*
 * Extends the deferred holder for items so it can serve as an item-like and build item stacks;
 * every method goes through get(), so each throws IllegalStateException until the owning register
 * has been flushed.
 */
package mcjty.lib.fabric.registries;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

/**
 * A deferred holder for an item, usable wherever an item-like is expected.
 */
public class DeferredItem<T extends class_1792> extends DeferredHolder<class_1792, T> implements class_1935 {

    DeferredItem(class_5321<? extends class_2378<class_1792>> registryKey, class_2960 id) {
        super(registryKey, id);
    }

    @Override
    public class_1792 method_8389() {
        return get();
    }

    public class_1799 toStack() {
        return toStack(1);
    }

    public class_1799 toStack(int count) {
        return new class_1799(get(), count);
    }
}
