/*
 * Routes the finalize call on the mob created in method_15026, the data marker handler that also
 * receives the marker string, through SpawnHooks.finalizeMobSpawn.
 */
package mcjty.lib.fabric.mixin.spawn;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mcjty.lib.fabric.event.entity.living.SpawnHooks;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_1551;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Fires the finalize-spawn hook for mobs placed by ocean ruin data markers.
 */
@Mixin(targets = "net/minecraft/class_3409$class_3410")
public abstract class OceanRuinPieceSpawnMixin {

    @WrapOperation(
            method = "method_15026(Ljava/lang/String;Lnet/minecraft/class_2338;Lnet/minecraft/class_5425;Lnet/minecraft/class_5819;Lnet/minecraft/class_3341;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1551;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$handleDataMarker$finalizeSpawn(class_1551 instance, class_5425 level, class_1266 difficulty, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        // Forwards the level, difficulty, spawn type and group data as given, plus the original
        // operation. The hook's return value is what method_15026 gets back from the wrapped call.
        return SpawnHooks.finalizeMobSpawn(instance, level, difficulty, mobSpawnType, spawnGroupData, original);
    }
}
