package mcjty.lib.fabric.registries;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public final class HolderProbe {
    private HolderProbe() {}

    /**
     * A {@link DeferredHolder} bound to an entry that is already in {@code registry}.
     */
    public static <R> DeferredHolder<R, R> over(class_2378<R> registry, class_2960 id) {
        // No DeferredRegister is involved, so this holder is bound from the moment it is returned.
        DeferredHolder<R, R> holder = new DeferredHolder<>(registry.method_30517(), id);
        // Value and reference both come from the given registry, which must already hold id.
        holder.bind(registry.method_10223(id), registry.method_40290(class_5321.method_29179(registry.method_30517(), id)));
        return holder;
    }
}
