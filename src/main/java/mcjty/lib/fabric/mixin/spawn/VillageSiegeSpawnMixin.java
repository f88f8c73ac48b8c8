/*
 * Reroutes the method_5943 call on a class_1642 inside method_6447 of class_1419 through
 * SpawnHooks.finalizeMobSpawn. The mob, its four arguments and the original Operation are
 * forwarded, and the hook's return value stands in for the call's result.
 */
package mcjty.lib.fabric.mixin.spawn;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mcjty.lib.fabric.event.entity.living.SpawnHooks;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_1642;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(targets = "net/minecraft/class_1419")
public abstract class VillageSiegeSpawnMixin {

    /**
     * The original method_5943 runs only if SpawnHooks calls the original Operation. Otherwise
     * method_6447 continues with whatever value the hook returned.
     */
    @WrapOperation(
            method = "method_6447(Lnet/minecraft/class_3218;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1642;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$trySpawn$finalizeSpawn(class_1642 mob, class_5425 serverLevelAccessor, class_1266 difficultyInstance, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        return SpawnHooks.finalizeMobSpawn(mob, serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, original);
    }
}
