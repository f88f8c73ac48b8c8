/*
 * Reroutes the method_5943 call that method_30336 of class_4985 makes on a class_1308 through
 * SpawnHooks.finalizeMobSpawn. The mob, its four arguments and the original Operation go to the
 * hook, and its return value replaces the call's result.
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

@Mixin(targets = "net/minecraft/class_4985")
public abstract class StriderSpawnMixin {

    /**
     * The receiver is typed class_1308, the owner named in the target descriptor. Any subtype the
     * call runs on still reaches this handler. With no ordinal set, every matching call in
     * method_30336 is wrapped.
     */
    @WrapOperation(
            method = "method_30336(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_1308;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$spawnJockey$finalizeSpawn(class_1308 mob, class_5425 serverLevelAccessor, class_1266 difficultyInstance, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        return SpawnHooks.finalizeMobSpawn(mob, serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, original);
    }
}
