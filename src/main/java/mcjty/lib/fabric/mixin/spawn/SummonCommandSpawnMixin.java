/*
 * Reroutes the method_5943 call on a class_1308 inside method_48758 of class_3138 through
 * SpawnHooks.finalizeMobSpawn. The hook's return value replaces the call's result, and the
 * original call runs only if the hook invokes the Operation.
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

@Mixin(targets = "net/minecraft/class_3138")
public abstract class SummonCommandSpawnMixin {

    /**
     * The handler is static because method_48758 is static. The descriptor must list all five
     * parameters of method_48758, including the nested type class_6880$class_6883, for the
     * injection to find its target.
     */
    @WrapOperation(
            method = "method_48758(Lnet/minecraft/class_2168;Lnet/minecraft/class_6880$class_6883;Lnet/minecraft/class_243;Lnet/minecraft/class_2487;Z)Lnet/minecraft/class_1297;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private static class_1315 mcjtylib$createEntity$finalizeSpawn(class_1308 mob, class_5425 serverLevelAccessor, class_1266 difficultyInstance, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        return SpawnHooks.finalizeMobSpawn(mob, serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, original);
    }
}
