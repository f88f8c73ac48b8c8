/*
 * Injects at the start of the stack's method_41406 and, for a DeferredHolder argument, answers
 * through DeferredHolderMatch and skips the vanilla body.
 */
package mcjty.lib.fabric.mixin;

import mcjty.lib.fabric.registries.DeferredHolder;
import mcjty.lib.fabric.registries.DeferredHolderMatch;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes {@code method_41406(holder)} compare a {@link DeferredHolder} by the item it holds, where vanilla compares
 * holder identity and so never matches one.
 */
@Mixin(class_1799.class)
public class ItemStackMixin {

    @Inject(method = "method_41406", at = @At("HEAD"), cancellable = true)
    private void mcjtylib$isDeferredHolder(class_6880<class_1792> holder, CallbackInfoReturnable<Boolean> cir) {
        // Other holders fall through to vanilla unchanged.
        if (holder instanceof DeferredHolder<?, ?> deferred) {
            // The double cast compiles because the mixin class is not a subtype of class_1799; at
            // run time this code runs inside class_1799. Setting the return value also cancels the
            // rest of the method.
            cir.setReturnValue(DeferredHolderMatch.holdsItemOf((class_1799) (Object) this, deferred));
        }
    }
}
