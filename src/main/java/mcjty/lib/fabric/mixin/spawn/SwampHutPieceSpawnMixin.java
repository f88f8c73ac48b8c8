/*
 * Reroutes two method_5943 calls in class_3447 through SpawnHooks.finalizeMobSpawn: one on a
 * class_1640 in method_14931 and one on a class_1451 in method_16181. Each handler forwards the
 * receiver, the four call arguments and the original Operation. Each returns the hook's result as
 * the call's value. The two handlers are independent and share no state.
 */
package mcjty.lib.fabric.mixin.spawn;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mcjty.lib.fabric.event.entity.living.SpawnHooks;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_1451;
import net.minecraft.class_1640;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(targets = "net/minecraft/class_3447")
public abstract class SwampHutPieceSpawnMixin {

    /**
     * The target descriptor names all seven parameters of method_14931. Only calls whose receiver
     * type is class_1640 match. A method_5943 call on another type in the same method is left
     * unwrapped.
     */
    @WrapOperation(
            method = "method_14931(Lnet/minecraft/class_5281;Lnet/minecraft/class_5138;Lnet/minecraft/class_2794;Lnet/minecraft/class_5819;Lnet/minecraft/class_3341;Lnet/minecraft/class_1923;Lnet/minecraft/class_2338;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1640;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$postProcess$finalizeSpawn(class_1640 mob, class_5425 serverLevelAccessor, class_1266 difficultyInstance, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        return SpawnHooks.finalizeMobSpawn(mob, serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, original);
    }

    /**
     * This handler has the same body as the one above, bound to method_16181 and a class_1451
     * receiver. The serverLevelAccessor here is whatever method_16181 passed to the call, not
     * necessarily its own class_5425 parameter.
     */
    @WrapOperation(
            method = "method_16181(Lnet/minecraft/class_5425;Lnet/minecraft/class_3341;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1451;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$spawnCat$finalizeSpawn(class_1451 mob, class_5425 serverLevelAccessor, class_1266 difficultyInstance, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        return SpawnHooks.finalizeMobSpawn(mob, serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, original);
    }
}
