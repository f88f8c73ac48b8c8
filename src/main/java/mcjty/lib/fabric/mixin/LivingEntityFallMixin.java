package mcjty.lib.fabric.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import mcjty.lib.fabric.NeoForge;
import mcjty.lib.fabric.event.entity.living.LivingFallEvent;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;

/**
 * See {@link mcjty.lib.fabric.event.entity.living.LivingFallEvent}. Posts the event before fall
 * damage is handled; handlers can cancel it or change the distance and damage multiplier.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityFallMixin {

    @WrapMethod(method = "method_5747(FFLnet/minecraft/class_1282;)Z")
    private boolean mcjtylib$postLivingFall(float distance, float multiplier, class_1282 source,
                                            Operation<Boolean> original) {
        LivingFallEvent event = NeoForge.EVENT_BUS.post(
                new LivingFallEvent((class_1309) (Object) this, distance, multiplier));
        // Canceling returns false without running the original at all.
        if (event.isCanceled()) {
            return false;
        }
        // The handler's distance and multiplier replace the originals; source passes through
        // unchanged.
        return original.call(event.getDistance(), event.getDamageMultiplier(), source);
    }
}
