/*
 * Lets listeners veto or reshape the ender pearl teleport done in method_7488. A wrapper around
 * the connection check posts an EntityTeleportEvent.EnderPearl and keeps it in a field. Two
 * argument modifiers later in the same method read that field to swap the teleport target and the
 * damage. When the field is null they pass the vanilla values through.
 */
package mcjty.lib.fabric.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mcjty.lib.fabric.NeoForge;
import mcjty.lib.fabric.event.entity.EntityTeleportEvent;

import net.minecraft.class_1684;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Posts {@code EntityTeleportEvent.EnderPearl} when a pearl hits. Listeners can
 * cancel the teleport or change its target and the damage dealt to the thrower.
 */
@Mixin(class_1684.class)
public abstract class ThrownEnderpearlMixin {

    /**
     * Null when vanilla's check failed, when a listener canceled, or when no hit has been handled
     * yet.
     */
    @Unique
    private EntityTeleportEvent.EnderPearl mcjtylib$pearlEvent;

    @WrapOperation(
            method = "method_7488",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3244;method_48106()Z"))
    private boolean mcjtylib$postPearlEvent(class_3244 connection, Operation<Boolean> original, class_239 hitResult) {
        // Cleared first so that an event from an earlier hit is never applied to this one.
        mcjtylib$pearlEvent = null;
        if (!original.call(connection)) {
            return false;
        }

        class_1684 pearl = (class_1684) (Object) this;
        // 5.0F is the starting damage, which listeners may change.
        EntityTeleportEvent.EnderPearl event = NeoForge.EVENT_BUS.post(new EntityTeleportEvent.EnderPearl(connection.field_14140,
                pearl.method_23317(), pearl.method_23318(), pearl.method_23321(), pearl, 5.0F, hitResult));
        // Returning false skips the guarded teleport code, and the field stays null.
        if (event.isCanceled()) {
            return false;
        }
        mcjtylib$pearlEvent = event;
        return true;
    }

    @ModifyArg(
            method = "method_7488",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_5454;<init>(Lnet/minecraft/class_3218;Lnet/minecraft/class_243;Lnet/minecraft/class_243;FFLnet/minecraft/class_5454$class_9823;)V", ordinal = 0),
            index = 1)
    private class_243 mcjtylib$pearlTarget(class_243 original) {
        // Index 1 of the first class_5454 constructor call is the target position.
        return mcjtylib$pearlEvent == null ? original : mcjtylib$pearlEvent.getTarget();
    }

    @ModifyArg(
            method = "method_7488",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5643(Lnet/minecraft/class_1282;F)Z"),
            index = 1)
    private float mcjtylib$pearlDamage(float original) {
        return mcjtylib$pearlEvent == null ? original : mcjtylib$pearlEvent.getAttackDamage();
    }
}
