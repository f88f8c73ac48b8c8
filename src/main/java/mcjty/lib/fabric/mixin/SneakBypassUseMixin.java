package mcjty.lib.fabric.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import mcjty.lib.fabric.items.IItemExtension;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * See {@link mcjty.lib.fabric.items.IItemExtension}. Gives the sneak check in
 * {@code method_14262} NeoForge's {@code doesSneakBypassUse} semantics: a sneaking player is only
 * treated as sneaking when at least one held stack does not bypass sneaking, so block use still
 * happens when both stacks bypass it.
 */
@Mixin(class_3225.class)
public abstract class SneakBypassUseMixin {

    @ModifyExpressionValue(method = "method_14262",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;method_21823()Z"))
    private boolean mcjtylib$sneakBypassUse(boolean sneaking, class_3222 player, class_1937 level,
                                            class_1799 stack, class_1268 hand, class_3965 hitResult) {
        // The stack parameter is not used; the stacks from method_6047 and method_6079 are checked
        // instead. For example, a bypassing main-hand stack with an ordinary off-hand stack still
        // counts as sneaking.
        return sneaking && (!IItemExtension.stackBypassesSneak(player.method_6047(), level, hitResult.method_17777(), player)
                || !IItemExtension.stackBypassesSneak(player.method_6079(), level, hitResult.method_17777(), player));
    }
}
