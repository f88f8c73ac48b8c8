/*
 * Injects at the head of the target's entity-adding method and returns false early for entities
 * marked as spawn-cancelled; other entities reach the original method unchanged.
 */
package mcjty.lib.fabric.mixin.spawn;

import mcjty.lib.fabric.event.entity.living.SpawnCancellable;

import net.minecraft.class_1297;
import net.minecraft.class_3233;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes the world generation region refuse to add an entity whose spawn was cancelled.
 */
@Mixin(class_3233.class)
public abstract class WorldGenRegionSpawnBlockMixin {

    @Inject(method = "method_8649", at = @At("HEAD"), cancellable = true)
    private void mcjtylib$blockCancelledSpawn(class_1297 entity, CallbackInfoReturnable<Boolean> cir) {
        if (entity instanceof SpawnCancellable mob && mob.mcjtylib$isSpawnCancelled()) {
            // Setting a return value on a cancellable callback also skips the original method
            // body.
            cir.setReturnValue(false);
        }
    }
}
