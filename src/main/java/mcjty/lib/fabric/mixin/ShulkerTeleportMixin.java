/*
 * Two injections in class_1606's method_7127 share the per-entity field mcjtylib$teleportEvent.
 * The first posts the event once a free spot is found; the second reads the stored event to change
 * the coordinates passed to method_5814. The field is cleared at the start of each wrapped call,
 * so null later means no spot was found or the event was cancelled.
 */
package mcjty.lib.fabric.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mcjty.lib.fabric.NeoForge;
import mcjty.lib.fabric.event.entity.EntityTeleportEvent;

import net.minecraft.class_1606;
import net.minecraft.class_2338;
import net.minecraft.class_2350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

/**
 * See {@link mcjty.lib.fabric.event.entity.EntityTeleportEvent}. Posts an ender-entity teleport
 * event when a shulker teleports. {@code method_24351} returning null means no free spot, so the
 * event only fires when a teleport would actually happen; the event's target then replaces the
 * position the shulker moves to.
 */
@Mixin(class_1606.class)
public abstract class ShulkerTeleportMixin {

    /**
     * Holds the uncancelled event from the most recent method_24351 wrap until method_5814's
     * arguments are rewritten.
     */
    @Unique
    private EntityTeleportEvent.EnderEntity mcjtylib$teleportEvent;

    @WrapOperation(method = "method_7127",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1606;method_24351(Lnet/minecraft/class_2338;)Lnet/minecraft/class_2350;"))
    private class_2350 mcjtylib$postShulkerTeleport(class_1606 self, class_2338 candidate, Operation<class_2350> original) {
        // Cleared first so an event from an earlier attempt cannot steer a teleport that was
        // refused or found no spot this time.
        mcjtylib$teleportEvent = null;
        class_2350 direction = original.call(self, candidate);
        if (direction == null) {
            return null;
        }
        // The candidate block position's integer coordinates are posted as the event's starting
        // target.
        EntityTeleportEvent.EnderEntity event = NeoForge.EVENT_BUS.post(
                new EntityTeleportEvent.EnderEntity(self, candidate.method_10263(), candidate.method_10264(), candidate.method_10260()));
        if (event.isCanceled()) {
            // Returning null makes method_7127 act as if no free spot were found.
            return null;
        }
        mcjtylib$teleportEvent = event;
        return direction;
    }

    @ModifyArgs(method = "method_7127",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1606;method_5814(DDD)V"))
    private void mcjtylib$shulkerTarget(Args args) {
        EntityTeleportEvent.EnderEntity event = mcjtylib$teleportEvent;
        if (event == null) {
            return;
        }
        // The event's target is turned into a block position and then centred horizontally; e.g. a
        // target of 10, 64, -3 becomes 10.5, 64.0, -2.5.
        class_2338 target = class_2338.method_49637(event.getTargetX(), event.getTargetY(), event.getTargetZ());
        args.set(0, target.method_10263() + 0.5);
        args.set(1, (double) target.method_10264());
        args.set(2, target.method_10260() + 0.5);
    }
}
