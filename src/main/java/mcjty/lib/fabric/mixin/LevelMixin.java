package mcjty.lib.fabric.mixin;

import mcjty.lib.fabric.block.IBlockDestroyHandler;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * See {@link mcjty.lib.fabric.block.IBlockDestroyHandler}. When a player breaks a block whose block
 * implements the handler and the handler returns {@code true}, the vanilla break is skipped and
 * {@code true} is returned.
 */
@Mixin(class_1937.class)
public class LevelMixin {

    @Inject(method = "method_30093(Lnet/minecraft/class_2338;ZLnet/minecraft/class_1297;I)Z",
            at = @At("HEAD"), cancellable = true)
    private void mcjtylib$onDestroyedByPlayer(class_2338 pos, boolean dropBlock, class_1297 breaker, int recursionLeft,
                                              CallbackInfoReturnable<Boolean> cir) {
        // Breaks whose breaker is not a class_1657, null included, keep vanilla behaviour.
        if (!(breaker instanceof class_1657 player)) {
            return;
        }
        class_1937 level = (class_1937) (Object) this;
        class_2680 state = level.method_8320(pos);
        // When method_26215 is true for the state, the break is left to vanilla and no handler is
        // asked.
        if (state.method_26215()) {
            return;
        }
        // The handler also receives level.method_8316(pos). Returning false lets the vanilla break
        // continue.
        if (state.method_26204() instanceof IBlockDestroyHandler handler
                && handler.onDestroyedByPlayer(state, level, pos, player, dropBlock, level.method_8316(pos))) {
            cir.setReturnValue(true);
        }
    }
}
