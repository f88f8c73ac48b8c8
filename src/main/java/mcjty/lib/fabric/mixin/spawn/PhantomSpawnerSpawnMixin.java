/*
 * Passes the phantom spawner's finalize call on new phantoms, made in its tick method method_6445,
 * through SpawnHooks.finalizeMobSpawn.
 */
package mcjty.lib.fabric.mixin.spawn;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mcjty.lib.fabric.event.entity.living.SpawnHooks;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_1593;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Fires the finalize-spawn hook for phantoms spawned by the phantom spawner.
 */
@Mixin(targets = "net/minecraft/class_2910")
public abstract class PhantomSpawnerSpawnMixin {

    @WrapOperation(
            method = "method_6445(Lnet/minecraft/class_3218;ZZ)I",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1593;method_5943(Lnet/minecraft/class_5425;Lnet/minecraft/class_1266;Lnet/minecraft/class_3730;Lnet/minecraft/class_1315;)Lnet/minecraft/class_1315;"))
    private class_1315 mcjtylib$tick$finalizeSpawn(class_1593 instance, class_5425 level, class_1266 difficulty, class_3730 mobSpawnType, class_1315 spawnGroupData, Operation<class_1315> original) {
        // Works like the other spawn mixins: the arguments are untouched and original is handed
        // over so the hook can run or skip it. The hook's result is returned in place of vanilla's
        // group data.
        return SpawnHooks.finalizeMobSpawn(instance, level, difficulty, mobSpawnType, spawnGroupData, original);
    }
}
