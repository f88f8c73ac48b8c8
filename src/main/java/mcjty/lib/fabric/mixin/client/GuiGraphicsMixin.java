/*
 * Brackets method_51446 by publishing its stack argument in TooltipGatherBridge at entry and
 * clearing it on return. The component list that method_51437 hands to method_51435 is passed
 * through TooltipGatherBridge.gather. The container screen mixin publishes the hovered slot's
 * stack around its own call to method_51437, so gather can see a stack on that path too.
 */
package mcjty.lib.fabric.mixin.client;

import java.util.List;

import mcjty.lib.fabric.client.event.TooltipGatherBridge;

import net.minecraft.class_1799;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5684;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Publishes the stack whose tooltip is being rendered and lets
 * {@link TooltipGatherBridge} adjust the gathered tooltip components.
 */
@Mixin(class_332.class)
public class GuiGraphicsMixin {

    @Inject(
            method = "method_51446(Lnet/minecraft/class_327;Lnet/minecraft/class_1799;II)V",
            at = @At("HEAD"))
    private void mcjtylib$captureTooltipStack(class_327 font, class_1799 stack, int mouseX, int mouseY, CallbackInfo ci) {
        // Set at HEAD so the stack stays visible to gather for the whole body.
        TooltipGatherBridge.setCurrentStack(stack);
    }

    @Inject(
            method = "method_51446(Lnet/minecraft/class_327;Lnet/minecraft/class_1799;II)V",
            at = @At("RETURN"))
    private void mcjtylib$clearTooltipStack(class_327 font, class_1799 stack, int mouseX, int mouseY, CallbackInfo ci) {
        TooltipGatherBridge.clearCurrentStack();
    }

    @ModifyArg(
            method = "method_51437(Lnet/minecraft/class_327;Ljava/util/List;Ljava/util/Optional;II)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_332;method_51435(Lnet/minecraft/class_327;Ljava/util/List;IILnet/minecraft/class_8000;)V"),
            index = 1)
    private List<class_5684> mcjtylib$gatherTooltipComponents(List<class_5684> components) {
        // Index 1 is the component list, and the list that gather returns is what gets rendered.
        return TooltipGatherBridge.gather(components);
    }
}
