/*
 * Reroutes the method_5943 call that method_16516 of class_3765 makes on a class_3763 through
 * SpawnHooks.finalizeMobSpawn. The hook's return value becomes the value method_16516 sees from
 * that call.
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

@Mixin(targets = "net/minecraft/class_3765")
public abstract class RaidSpawnMixin {

    /**
     * This is an instance handler because method_16516 is an instance method. The wrapped call no
     * longer runs by itself. It runs only if SpawnHooks invokes the Operation passed as original.
     */
    @WrapOperation(
            method = "method_16516(ILnet/minecraft/class_3763;Lnet/minecraft/class_2338;Z)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3763;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$joinRaid$finalizeSpawn(class_3763 mob, class_5425 serverLevelAccessor, class_1266 difficultyInstance, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        return SpawnHooks.finalizeMobSpawn(mob, serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, original);
    }
}
