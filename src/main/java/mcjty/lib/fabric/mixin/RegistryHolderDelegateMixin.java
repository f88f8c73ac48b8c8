/*
 * Injects at the head of class_2378's method_57061 and replaces the holder argument before the
 * method body reads it. A DeferredHolder is swapped for its getDelegate result, cast to this
 * registry's holder type. Any other holder, null included, passes through unchanged.
 */
package mcjty.lib.fabric.mixin;

import mcjty.lib.fabric.registries.DeferredHolder;

import net.minecraft.class_2378;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Makes {@code method_57061(holder)} resolve {@link DeferredHolder}s by replacing them with their
 * delegate before the lookup.
 */
@Mixin(class_2378.class)
public interface RegistryHolderDelegateMixin<T> {

    @ModifyVariable(method = "method_57061(Lnet/minecraft/class_6880;)Lcom/mojang/serialization/DataResult;",
            at = @At("HEAD"), argsOnly = true)
    private class_6880<T> mcjtylib$unwrapDeferredHolder(class_6880<T> holder) {
        return holder instanceof DeferredHolder<?, ?> deferred
                ? (class_6880<T>) deferred.getDelegate()
                : holder;
    }
}
