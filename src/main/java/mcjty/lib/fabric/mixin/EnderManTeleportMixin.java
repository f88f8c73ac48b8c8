/*
 * Wraps the method_6082 call inside class_1560's method_7024, so each teleport attempt first posts
 * an EnderEntity event on NeoForge.EVENT_BUS. If the event is cancelled, the call is not run and
 * false is reported. Otherwise it runs with the event's target coordinates, which handlers may
 * have changed, and the original particles flag.
 */
package mcjty.lib.fabric.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mcjty.lib.fabric.NeoForge;
import mcjty.lib.fabric.event.entity.EntityTeleportEvent;

import net.minecraft.class_1560;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * See {@link mcjty.lib.fabric.event.entity.EntityTeleportEvent}. Posts an ender-entity teleport
 * event when an enderman teleports; handlers can cancel or retarget the teleport.
 */
@Mixin(class_1560.class)
public abstract class EnderManTeleportMixin {

    @WrapOperation(method = "method_7024(DDD)Z",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_1560;method_6082(DDDZ)Z"))
    private boolean mcjtylib$postEnderTeleport(class_1560 self, double x, double y, double z, boolean particles,
                                               Operation<Boolean> original) {
        EntityTeleportEvent.EnderEntity event = NeoForge.EVENT_BUS.post(
                new EntityTeleportEvent.EnderEntity(self, x, y, z));
        if (event.isCanceled()) {
            // Returning without calling original means method_6082 never runs for this attempt.
            return false;
        }
        return original.call(self, event.getTargetX(), event.getTargetY(), event.getTargetZ(), particles);
    }
}
