/*
 * Reroutes the method_5943 call that method_36198 of class_6329 makes on a class_3763 through
 * SpawnHooks.finalizeMobSpawn. The handler gets the mob, the four call arguments and the original
 * Operation, and returns the hook's result in place of the call's result.
 */
package mcjty.lib.fabric.mixin.spawn;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mcjty.lib.fabric.event.entity.living.SpawnHooks;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_3730;
import net.minecraft.class_3763;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(targets = "net/minecraft/class_6329")
public abstract class RaidCommandSpawnMixin {

    /**
     * The handler is static because Mixin requires it to match the static method_36198. Its
     * parameters follow the target descriptor: the receiver first, then the four arguments in
     * order, then the Operation.
     */
    @WrapOperation(
            method = "method_36198(Lnet/minecraft/class_2168;)I",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3763;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private static class_1315 mcjtylib$spawnLeader$finalizeSpawn(class_3763 mob, class_5425 serverLevelAccessor, class_1266 difficultyInstance, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        return SpawnHooks.finalizeMobSpawn(mob, serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, original);
    }
}
