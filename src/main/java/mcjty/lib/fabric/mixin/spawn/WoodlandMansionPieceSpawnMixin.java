/*
 * Reroutes the method_5943 call on a class_1308 inside method_15026 of the nested class
 * class_3471$class_3480 through SpawnHooks.finalizeMobSpawn. The hook's return value becomes the
 * call's result.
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
 * The nested class is targeted by its binary name with a $ separator, which is the form Mixin
 * expects in a target string.
 */
@Mixin(targets = "net/minecraft/class_3471$class_3480")
public abstract class WoodlandMansionPieceSpawnMixin {

    /**
     * method_15026 also takes a class_5425 parameter. The serverLevelAccessor forwarded here is
     * the call's own argument, which need not be the same object.
     */
    @WrapOperation(
            method = "method_15026(Ljava/lang/String;Lnet/minecraft/class_2338;Lnet/minecraft/class_5425;Lnet/minecraft/class_5819;Lnet/minecraft/class_3341;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$handleDataMarker$finalizeSpawn(class_1308 mob, class_5425 serverLevelAccessor, class_1266 difficultyInstance, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        return SpawnHooks.finalizeMobSpawn(mob, serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, original);
    }
}
