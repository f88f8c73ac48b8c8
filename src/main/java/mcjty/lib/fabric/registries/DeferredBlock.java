package mcjty.lib.fabric.registries;

import net.minecraft.class_1792;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

/**
 * A deferred holder for a block, usable wherever an item-like is expected.
 */
public class DeferredBlock<T extends class_2248> extends DeferredHolder<class_2248, T> implements class_1935 {

    DeferredBlock(class_5321<? extends class_2378<class_2248>> registryKey, class_2960 id) {
        super(registryKey, id);
    }

    @Override
    public class_1792 method_8389() {
        // The item comes from the block itself, so this throws until the block is registered.
        return get().method_8389();
    }
}
