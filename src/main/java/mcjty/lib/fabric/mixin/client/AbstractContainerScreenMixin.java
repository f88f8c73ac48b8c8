package mcjty.lib.fabric.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import mcjty.lib.fabric.client.event.TooltipGatherBridge;

import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_5632;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The tooltip method is on {@code GuiGraphics}, but the stack to tooltip is
 * the hovered slot's item, which {@code GuiGraphics} cannot see. Queue
 * that stack so the context-free tooltip injector in {@link GuiGraphicsMixin}
 * can recover it.
 */
@Mixin(class_465.class)
public abstract class AbstractContainerScreenMixin {

    @Shadow
    @Nullable
    protected class_1735 field_2787;

    /**
     * The stack is queued only for the length of this one method_51437 call inside method_2380.
     */
    @WrapOperation(
            method = "method_2380(Lnet/minecraft/class_332;II)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_332;method_51437(Lnet/minecraft/class_327;Ljava/util/List;Ljava/util/Optional;II)V"))
    private void mcjtylib$tooltipWithSlotStack(class_332 instance, class_327 font, List<class_2561> lines, Optional<class_5632> image, int mouseX, int mouseY, Operation<Void> original) {
        // No hovered slot queues a null stack. A tooltip drawn here then gathers without an item.
        class_1735 slot = this.field_2787;
        TooltipGatherBridge.setCurrentStack(slot == null ? null : slot.method_7677());
        // The finally block clears the stack even if rendering throws. Otherwise a later tooltip
        // drawn without a slot would see this slot's item.
        try {
            original.call(instance, font, lines, image, mouseX, mouseY);
        } finally {
            TooltipGatherBridge.clearCurrentStack();
        }
    }
}
