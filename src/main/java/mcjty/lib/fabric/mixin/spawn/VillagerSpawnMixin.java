/*
 * Routes two method_5943 calls in class_1646 through SpawnHooks.finalizeMobSpawn: one on a
 * class_1646 in method_7225 and one on a class_1640 in method_5800. Each handler passes its
 * receiver, four arguments and original Operation unchanged and returns the hook's result. They do
 * not interact.
 */
package mcjty.lib.fabric.mixin.spawn;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mcjty.lib.fabric.event.entity.living.SpawnHooks;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_1640;
import net.minecraft.class_1646;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(targets = "net/minecraft/class_1646")
public abstract class VillagerSpawnMixin {

    /**
     * Here the receiver has the same type as the class being mixed into, but it is the mob the
     * call is made on, not this instance.
     */
    @WrapOperation(
            method = "method_7225(Lnet/minecraft/class_3218;Lnet/minecraft/class_1296;)Lnet/minecraft/class_1646;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1646;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$getBreedOffspring$finalizeSpawn(class_1646 mob, class_5425 serverLevelAccessor, class_1266 difficultyInstance, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        return SpawnHooks.finalizeMobSpawn(mob, serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, original);
    }

    /**
     * The receiver type class_1640 differs from the mixin's target class. The handler matches only
     * calls whose owner in the descriptor is class_1640, so calls on class_1646 in method_5800 are
     * not wrapped by it.
     */
    @WrapOperation(
            method = "method_5800(Lnet/minecraft/class_3218;Lnet/minecraft/class_1538;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1640;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$thunderHit$finalizeSpawn(class_1640 mob, class_5425 serverLevelAccessor, class_1266 difficultyInstance, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        return SpawnHooks.finalizeMobSpawn(mob, serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, original);
    }
}
