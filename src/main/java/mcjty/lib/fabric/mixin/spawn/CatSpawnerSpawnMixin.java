/*
 * Routes the cat spawner's finalize call on a new cat (method_5943, inside method_20262) through
 * SpawnHooks.finalizeMobSpawn, handing over the original arguments and the wrapped operation.
 */
package mcjty.lib.fabric.mixin.spawn;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mcjty.lib.fabric.event.entity.living.SpawnHooks;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_1451;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Fires the finalize-spawn hook for cats spawned by the cat spawner.
 */
@Mixin(targets = "net/minecraft/class_4274")
public abstract class CatSpawnerSpawnMixin {

    @WrapOperation(
            method = "method_20262(Lnet/minecraft/class_2338;Lnet/minecraft/class_3218;)I",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1451;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$spawnCat$finalizeSpawn(class_1451 instance, class_5425 level, class_1266 difficulty, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        // The hook receives the Operation, so it decides whether and how vanilla finalization
        // runs. Its return value replaces the spawn group data the spawner would have received.
        return SpawnHooks.finalizeMobSpawn(instance, level, difficulty, mobSpawnType, spawnGroupData, original);
    }
}
