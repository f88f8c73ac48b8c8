/*
 * Rewrites the sneaking check read in method_41934. A sneaking player counts as not sneaking only
 * when both the main-hand and off-hand stacks report a bypass at the targeted block.
 */
package mcjty.lib.fabric.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import mcjty.lib.fabric.items.IItemExtension;

import net.minecraft.class_1268;
import net.minecraft.class_3965;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Treats the player as not sneaking when using an item on a block if both
 * held stacks bypass sneaking.
 */
@Mixin(class_636.class)
public abstract class SneakBypassUseClientMixin {

    @ModifyExpressionValue(
            method = "method_41934",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_21823()Z"))
    private boolean mcjtylib$sneakBypassUse(boolean secondaryUseActive, class_746 player, class_1268 interactionHand, class_3965 blockHitResult) {
        // A player who is not sneaking stays not sneaking, without either item being asked.
        if (!secondaryUseActive) {
            return false;
        }
        boolean primaryBypass = IItemExtension.stackBypassesSneak(player.method_6047(), player.method_37908(), blockHitResult.method_17777(), player);
        boolean secondaryBypass = IItemExtension.stackBypassesSneak(player.method_6079(), player.method_37908(), blockHitResult.method_17777(), player);
        // If the main hand bypasses but the off-hand does not, the result is true and the player
        // still sneaks; if both bypass, it is false.
        return !primaryBypass || !secondaryBypass;
    }
}
