/*
 * Reroutes the method_5943 call on a class_7102 inside method_41397 of class_7110 through
 * SpawnHooks.finalizeMobSpawn. The hook's return value replaces that call's result.
 */
package mcjty.lib.fabric.mixin.spawn;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mcjty.lib.fabric.event.entity.living.SpawnHooks;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_7102;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(targets = "net/minecraft/class_7110")
public abstract class TadpoleSpawnMixin {

    /**
     * method_41397 takes no parameters, so every value the hook receives is one method_41397 built
     * itself and passed to method_5943.
     */
    @WrapOperation(
            method = "method_41397()V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_7102;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$ageUp$finalizeSpawn(class_7102 mob, class_5425 serverLevelAccessor, class_1266 difficultyInstance, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        return SpawnHooks.finalizeMobSpawn(mob, serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, original);
    }
}
