package mcjty.lib.fabric.mixin.spawn;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.Optional;

import mcjty.lib.fabric.event.entity.living.SpawnHooks;

import net.minecraft.class_1266;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_1917;
import net.minecraft.class_1952;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Fires the spawner finalize-spawn hook for mobs spawned by a spawner.
 *
 * <ul>
 *   <li>When the spawner calls finalizeSpawn, the mob is remembered and the
 *       hook is fired around that call;</li>
 *   <li>when the mob read afterwards differs from the remembered one, finalizeSpawn
 *       was skipped for it, so the hook is fired there without the original call.
 *       The remembered mob is cleared either way.</li>
 * </ul>
 */
@Mixin(class_1917.class)
public abstract class BaseSpawnerSpawnMixin {

    /**
     * The mob whose method_5943 call was wrapped during the current method_31588 run. It is
     * compared by identity afterwards to detect a skipped call.
     */
    @Unique
    private class_1308 mcjtylib$finalizedMob;

    @WrapOperation(
            method = "method_31588(Lnet/minecraft/class_3218;Lnet/minecraft/class_2338;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$finalizeSpawn(class_1308 mob, class_5425 level, class_1266 difficulty, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        // Remember the mob before the hook runs, so the later check knows this mob was already
        // handled.
        this.mcjtylib$finalizedMob = mob;
        // True marks the path where the original operation is handed to the hook, which decides
        // whether it runs.
        SpawnHooks.finalizeMobSpawnSpawner(mob, level, difficulty, mobSpawnType, this, true, original);
        return null;
    }

    @WrapOperation(
            method = "method_31588(Lnet/minecraft/class_3218;Lnet/minecraft/class_2338;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1952;method_59717()Ljava/util/Optional;"))
    private Optional<?> mcjtylib$eventForNonBareSpawnData(class_1952 spawnData, Operation<Optional<?>> original, @Local(argsOnly = true) class_3218 level, @Local class_1308 mob) {
        // A different or null remembered mob means method_5943 was not reached for this one. The
        // hook then fires with false and no original, using the difficulty at the mob's block
        // position and spawn type field_16469.
        if (this.mcjtylib$finalizedMob != mob) {
            SpawnHooks.finalizeMobSpawnSpawner(mob, level, level.method_8404(mob.method_24515()), class_3730.field_16469, this, false, null);
        }
        // Cleared every time, so the next spawn starts with nothing remembered.
        this.mcjtylib$finalizedMob = null;
        return original.call(spawnData);
    }
}
