/*
 * Routes two method_5943 calls in class_1505 through SpawnHooks.finalizeMobSpawn: the one on a
 * class_1506 inside method_6810 and the one on a class_1613 inside method_6811. Both handlers pass
 * the receiver, its four arguments and the original Operation unchanged and return the hook's
 * result. Each handler's first parameter type must equal the receiver type named in its own target
 * descriptor.
 */
package mcjty.lib.fabric.mixin.spawn;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mcjty.lib.fabric.event.entity.living.SpawnHooks;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_1506;
import net.minecraft.class_1613;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(targets = "net/minecraft/class_1505")
public abstract class SkeletonTrapGoalSpawnMixin {

    @WrapOperation(
            method = "method_6810(Lnet/minecraft/class_1266;)Lnet/minecraft/class_1496;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1506;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$createHorse$finalizeSpawn(class_1506 mob, class_5425 serverLevelAccessor, class_1266 difficultyInstance, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        return SpawnHooks.finalizeMobSpawn(mob, serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, original);
    }

    /**
     * The same hook, for the class_1613 call in method_6811.
     */
    @WrapOperation(
            method = "method_6811(Lnet/minecraft/class_1266;Lnet/minecraft/class_1496;)Lnet/minecraft/class_1613;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1613;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$createSkeleton$finalizeSpawn(class_1613 mob, class_5425 serverLevelAccessor, class_1266 difficultyInstance, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        // This handler has the same body as the one above but a different receiver type,
        // class_1613. A separate handler is needed because a single @WrapOperation handler cannot
        // take both receiver types.
        return SpawnHooks.finalizeMobSpawn(mob, serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, original);
    }
}
