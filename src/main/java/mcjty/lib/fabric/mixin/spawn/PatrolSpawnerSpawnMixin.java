/*
 * Sends the finalize call on each patrol member built in method_16575 through
 * SpawnHooks.finalizeMobSpawn, keeping vanilla's arguments.
 */
package mcjty.lib.fabric.mixin.spawn;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mcjty.lib.fabric.event.entity.living.SpawnHooks;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_3730;
import net.minecraft.class_3732;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Fires the finalize-spawn hook for patrol members spawned by the patrol spawner.
 */
@Mixin(targets = "net/minecraft/class_3769")
public abstract class PatrolSpawnerSpawnMixin {

    /**
     * Wraps the call instead of cancelling it, so the original stays reachable through the
     * Operation passed on to the hook.
     */
    @WrapOperation(
            method = "method_16575(Lnet/minecraft/class_3218;Lnet/minecraft/class_2338;Lnet/minecraft/class_5819;Z)Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3732;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$spawnPatrolMember$finalizeSpawn(class_3732 instance, class_5425 level, class_1266 difficulty, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        // Whether method_5943 actually runs is up to the hook. Its return value replaces the group
        // data at this site.
        return SpawnHooks.finalizeMobSpawn(instance, level, difficulty, mobSpawnType, spawnGroupData, original);
    }
}
