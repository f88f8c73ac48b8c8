/*
 * Sends the evoker summon goal's finalize call on each summoned mob, made inside method_7148,
 * through SpawnHooks.finalizeMobSpawn with unchanged arguments.
 */
package mcjty.lib.fabric.mixin.spawn;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mcjty.lib.fabric.event.entity.living.SpawnHooks;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_1634;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Fires the finalize-spawn hook for mobs summoned by the evoker's summon spell goal.
 */
@Mixin(targets = "net/minecraft/class_1564$class_1567")
public abstract class EvokerSummonSpellGoalSpawnMixin {

    @WrapOperation(
            method = "method_7148()V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1634;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$performSpellCasting$finalizeSpawn(class_1634 mob, class_5425 level, class_1266 difficulty, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        // Passing original lets the hook decide whether the vanilla call runs. Whatever the hook
        // returns becomes the group data that method_7148 gets from this call.
        return SpawnHooks.finalizeMobSpawn(mob, level, difficulty, mobSpawnType, spawnGroupData, original);
    }
}
