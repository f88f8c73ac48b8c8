/*
 * Posts an InputEvent.Key with the raw key, scan code, action and modifiers once the keyboard
 * callback method_1466 has finished.
 */
package mcjty.lib.fabric.mixin.client;

import mcjty.lib.fabric.NeoForge;
import mcjty.lib.fabric.client.event.InputEvent;

import net.minecraft.class_309;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires {@link InputEvent.Key} after the keyboard callback, for the main window only.
 */
@Mixin(class_309.class)
public class KeyboardHandlerMixin {

    @Inject(method = "method_1466(JIIII)V", at = @At("TAIL"))
    private void mcjtylib$fireKeyEvent(long window, int key, int scanCode, int action, int modifiers, CallbackInfo ci) {
        // Compares window handles, so callbacks from any other window return without posting.
        if (window != class_310.method_1551().method_22683().method_4490()) {
            return;
        }
        // Runs at TAIL, so vanilla's handling of the key has already happened.
        NeoForge.EVENT_BUS.post(new InputEvent.Key(key, scanCode, action, modifiers));
    }
}
