/*
 * Wraps both finalize call sites of the natural spawner and sends each through
 * SpawnHooks.finalizeMobSpawn. One site is in the per-position spawn pass method_24930 and the
 * other in the chunk generation pass method_8661. The two handlers are identical apart from their
 * target.
 */
package mcjty.lib.fabric.mixin.spawn;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mcjty.lib.fabric.event.entity.living.SpawnHooks;

import net.minecraft.class_1266;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Fires the finalize-spawn hook for natural spawns at a position and for mobs
 * spawned during chunk generation.
 */
@Mixin(targets = "net/minecraft/class_1948")
public abstract class NaturalSpawnerSpawnMixin {

    /**
     * The handler is static because the target method is static, and a handler for a static target
     * cannot use an instance.
     */
    @WrapOperation(
            method = "method_24930(Lnet/minecraft/class_1311;Lnet/minecraft/class_3218;Lnet/minecraft/class_2791;Lnet/minecraft/class_2338;Lnet/minecraft/class_1948$class_5261;Lnet/minecraft/class_1948$class_5259;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private static class_1315 mcjtylib$spawnCategoryForPosition$finalizeSpawn(class_1308 mob, class_5425 level, class_1266 difficulty, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        return SpawnHooks.finalizeMobSpawn(mob, level, difficulty, mobSpawnType, spawnGroupData, original);
    }

    /**
     * Mobs spawned during chunk generation take the same route, with the level and difficulty that
     * the generator supplies.
     */
    @WrapOperation(
            method = "method_8661(Lnet/minecraft/class_5425;Lnet/minecraft/class_6880;Lnet/minecraft/class_1923;Lnet/minecraft/class_5819;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private static class_1315 mcjtylib$spawnMobsForChunkGeneration$finalizeSpawn(class_1308 mob, class_5425 level, class_1266 difficulty, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        // The hook receives the vanilla Operation, and its result replaces the returned group
        // data.
        return SpawnHooks.finalizeMobSpawn(mob, level, difficulty, mobSpawnType, spawnGroupData, original);
    }
}
