/*
 * Wraps class_1937's method_30092. While PlaceCapture.active returns a capture for this level,
 * each change that reports success is recorded together with the state that was at the position
 * before it. With no active capture, the call passes straight through.
 */
package mcjty.lib.fabric.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import mcjty.lib.fabric.event.level.PlaceCapture;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;

/**
 * While a {@link PlaceCapture} is active for this level, records every successful block change
 * together with the previous state and the update flags.
 */
@Mixin(class_1937.class)
public class LevelPlaceCaptureMixin {

    @WrapMethod(method = "method_30092(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;II)Z")
    private boolean mcjtylib$capturePlacedBlock(class_2338 pos, class_2680 state, int flags, int recursionLeft,
                                                Operation<Boolean> original) {
        class_1937 self = (class_1937) (Object) this;
        PlaceCapture.Capture capture = PlaceCapture.active(self);
        if (capture == null) {
            return original.call(pos, state, flags, recursionLeft);
        }
        // The old state has to be read before the original call, because afterwards the position
        // already holds the new state.
        class_2680 old = self.method_8320(pos);
        boolean changed = original.call(pos, state, flags, recursionLeft);
        // Calls that return false are not recorded, so the capture holds only changes the level
        // reported as made.
        if (changed) {
            capture.record(pos, old, flags);
        }
        return changed;
    }
}
