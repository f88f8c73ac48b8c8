package mcjty.lib.fabric.mixin.spawn;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mcjty.lib.fabric.event.entity.living.SpawnHooks;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_1646;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Routes the finalize-spawn call made when a zombie villager finishes its conversion through
 * {@link SpawnHooks}, beside the call sites handled in {@link ZombieSpawnMixin}.
 */
@Mixin(targets = "net/minecraft/class_1641")
public abstract class ZombieVillagerSpawnMixin {

    /**
     * Only the class_1646 call inside method_7197 is wrapped. The original operation is handed on,
     * so SpawnHooks can still run it.
     */
    @WrapOperation(
            method = "method_7197(Lnet/minecraft/class_3218;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1646;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$finishConversion$finalizeSpawn(class_1646 mob, class_5425 serverLevelAccessor, class_1266 difficultyInstance, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        // The returned group data comes from SpawnHooks, not necessarily from the original call.
        return SpawnHooks.finalizeMobSpawn(mob, serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, original);
    }
}
