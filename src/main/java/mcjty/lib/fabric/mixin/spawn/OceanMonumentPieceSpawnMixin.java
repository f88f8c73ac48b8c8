/*
 * Passes the finalize call made on the elder guardian in method_14772, while the monument piece is
 * placed, through SpawnHooks.finalizeMobSpawn.
 */
package mcjty.lib.fabric.mixin.spawn;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mcjty.lib.fabric.event.entity.living.SpawnHooks;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_1550;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Fires the finalize-spawn hook for elder guardians placed in ocean monuments.
 */
@Mixin(targets = "net/minecraft/class_3366$class_3384")
public abstract class OceanMonumentPieceSpawnMixin {

    @WrapOperation(
            method = "method_14772(Lnet/minecraft/class_5281;Lnet/minecraft/class_3341;III)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1550;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$spawnElder$finalizeSpawn(class_1550 instance, class_5425 level, class_1266 difficulty, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        // The arguments go through unchanged together with original, so the hook chooses whether
        // vanilla finalization runs. Its result stands in for the group data returned at this call
        // site.
        return SpawnHooks.finalizeMobSpawn(instance, level, difficulty, mobSpawnType, spawnGroupData, original);
    }
}
