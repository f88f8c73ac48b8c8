/*
 * Intercepts three calls to method_5943 made from the class_1642 class, each in a different host
 * method and each on a different receiver type. Every handler forwards the receiver, the four
 * original arguments and the wrapped Operation to SpawnHooks.finalizeMobSpawn. None of the
 * handlers invokes the Operation itself, so whether the call runs is left to SpawnHooks.
 */
package mcjty.lib.fabric.mixin.spawn;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mcjty.lib.fabric.event.entity.living.SpawnHooks;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_1428;
import net.minecraft.class_1641;
import net.minecraft.class_1642;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Routes the finalize-spawn calls made from within the zombie class through {@link SpawnHooks},
 * wrapping each call site with {@code @WrapOperation}.
 */
@Mixin(targets = "net/minecraft/class_1642")
public abstract class ZombieSpawnMixin {

    /**
     * In method_5643 the wrapped call is made on a class_1642 instance. A WrapOperation handler's
     * parameters must mirror the target invocation's receiver and arguments, followed by the
     * Operation, so the mob type here must match that receiver.
     */
    @WrapOperation(
            method = "method_5643(Lnet/minecraft/class_1282;F)Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1642;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$hurt$finalizeSpawn(class_1642 mob, class_5425 serverLevelAccessor, class_1266 difficultyInstance, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        // Whatever SpawnHooks returns replaces the group data the host method would have received
        // from the original call.
        return SpawnHooks.finalizeMobSpawn(mob, serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, original);
    }

    /**
     * In method_5874 the wrapped call is made on a class_1641 instance, so the receiver parameter
     * is typed accordingly.
     */
    @WrapOperation(
            method = "method_5874(Lnet/minecraft/class_3218;Lnet/minecraft/class_1309;)Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1641;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$killedEntity$finalizeSpawn(class_1641 mob, class_5425 serverLevelAccessor, class_1266 difficultyInstance, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        return SpawnHooks.finalizeMobSpawn(mob, serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, original);
    }

    /**
     * Wraps a nested call made inside the class's own method_5943, on a class_1428 receiver, so
     * both the outer and inner invocations reach SpawnHooks.
     */
    @WrapOperation(
            method = "method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1428;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$finalizeSpawn$finalizeSpawn(class_1428 mob, class_5425 serverLevelAccessor, class_1266 difficultyInstance, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        return SpawnHooks.finalizeMobSpawn(mob, serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, original);
    }
}
