package mcjty.lib.fabric.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import mcjty.lib.fabric.event.level.PlaceCapture;

import net.minecraft.class_1269;
import net.minecraft.class_1755;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Captures the blocks changed while an item stack is used on a block, so that
 * {@link PlaceCapture} can post a placement event for them.
 */
@Mixin(class_1799.class)
public class ItemStackPlaceCaptureMixin {

    /**
     * Only wraps server-side use, and leaves {@code class_1755} items untouched; everything else
     * runs the original call inside a capture.
     */
    @WrapMethod(method = "method_7981")
    private class_1269 mcjtylib$capturePlacement(class_1838 context, Operation<class_1269> original) {
        class_1799 self = (class_1799) (Object) this;
        class_1937 level = context.method_8045();
        if (level.field_9236 || self.method_7909() instanceof class_1755) {
            return original.call(context);
        }
        // end sits in a finally so the capture is closed even when the original call throws. post
        // is then skipped, and otherwise its return value becomes the result.
        PlaceCapture.Capture capture = PlaceCapture.begin(level, self);
        class_1269 result;
        try {
            result = original.call(context);
        } finally {
            PlaceCapture.end(capture);
        }
        return PlaceCapture.post(capture, context, self, result);
    }
}
