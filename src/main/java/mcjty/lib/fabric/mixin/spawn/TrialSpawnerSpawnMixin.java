/*
 * Hooks the spawning done in method_55158 of class_8963 at two points so that
 * SpawnHooks.finalizeMobSpawnSpawner runs once per spawned mob. When the method_5943 call is
 * reached, the hook runs with the original Operation, and the mob is recorded in
 * mcjtylib$finalizedMob. When method_59717 is later called on the class_1952, the hook runs again
 * only for a mob that was not recorded, and the field is then cleared.
 */
package mcjty.lib.fabric.mixin.spawn;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.Optional;

import mcjty.lib.fabric.event.entity.living.SpawnHooks;

import net.minecraft.class_1266;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_1952;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_8963;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_8963.class)
public abstract class TrialSpawnerSpawnMixin {

    // Mob already passed through the finalize hook, so the spawn-data hook skips it
    @Unique private class_1308 mcjtylib$finalizedMob;

    /**
     * The fifth argument of method_5943, spawnData, is taken but not passed to the hook. The
     * spawner variant receives this class_8963 and true instead.
     */
    @WrapOperation(
            method = "method_55158(Lnet/minecraft/class_3218;Lnet/minecraft/class_2338;)Ljava/util/Optional;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$finalizeSpawn(class_1308 mob, class_5425 level, class_1266 difficulty, class_3730 spawnType, class_1315 spawnData, Operation<class_1315> original) {
        // The mob is recorded before the hook runs, so the method_59717 handler can tell that this
        // mob was already handled.
        mcjtylib$finalizedMob = mob;
        SpawnHooks.finalizeMobSpawnSpawner(mob, level, difficulty, spawnType, this, true, original);
        // The call's result is replaced by null whatever the hook produced, so method_55158 sees
        // null from method_5943.
        return null;
    }

    /**
     * The level parameter is bound with argsOnly, so it is the class_3218 argument of
     * method_55158. The mob is bound by type, so method_55158 must have exactly one class_1308
     * local at this point, or MixinExtras fails to apply the injection.
     */
    @WrapOperation(
            method = "method_55158(Lnet/minecraft/class_3218;Lnet/minecraft/class_2338;)Ljava/util/Optional;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1952;method_59717()Ljava/util/Optional;"))
    private Optional<?> mcjtylib$eventForNonBareSpawnData(class_1952 spawnData, Operation<Optional<?>> original, @Local(argsOnly = true) class_3218 level, @Local class_1308 mob) {
        // The check is by reference. A null field, when method_5943 was not reached in this run,
        // always differs from the mob, so the hook fires.
        if (mcjtylib$finalizedMob != mob) {
            // With no original call to forward, the difficulty is computed from the level at the
            // mob's method_24515 position. The spawn type is the fixed class_3730.field_47245, and
            // false marks this path.
            SpawnHooks.finalizeMobSpawnSpawner(mob, level, level.method_8404(mob.method_24515()), class_3730.field_47245, this, false, null);
        }
        // The field is cleared on both branches. Otherwise a stale mob could be compared on the
        // next run of method_55158.
        mcjtylib$finalizedMob = null;
        return original.call(spawnData);
    }
}
