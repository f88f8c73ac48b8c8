/*
 * Runs at the head of class_2457's method_27841 and inspects the neighbouring block in the given
 * direction. If that block implements IRedstoneConnectable and agrees to connect, the result is
 * forced to field_12689 and the vanilla logic is skipped. In every other case vanilla decides.
 */
package mcjty.lib.fabric.mixin;

import mcjty.lib.fabric.block.IRedstoneConnectable;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2457;
import net.minecraft.class_2680;
import net.minecraft.class_2773;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets wires visually connect to modded blocks implementing {@link IRedstoneConnectable}.
 */
@Mixin(class_2457.class)
public class RedStoneWireBlockMixin {

    @Inject(method = "method_27841(Lnet/minecraft/class_1922;Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;Z)Lnet/minecraft/class_2773;",
            at = @At("HEAD"), cancellable = true)
    private void mcjtylib$connectToModBlocks(class_1922 level, class_2338 pos, class_2350 direction, boolean canConnectUp,
                                             CallbackInfoReturnable<class_2773> cir) {
        class_2338 neighbourPos = pos.method_10093(direction);
        class_2680 neighbourState = level.method_8320(neighbourPos);
        // The neighbour is asked with method_10153 of the wire's direction, not with the direction
        // itself, and canConnectUp plays no part in this check.
        if (neighbourState.method_26204() instanceof IRedstoneConnectable connectable
                && connectable.canConnectRedstone(neighbourState, level, neighbourPos, direction.method_10153())) {
            cir.setReturnValue(class_2773.field_12689);
        }
    }
}
