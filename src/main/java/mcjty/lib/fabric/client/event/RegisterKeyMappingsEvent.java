/*
 * Wraps key-binding registration in an event, so listeners register key mappings on the mod bus;
 * register keeps no state and passes each mapping straight to KeyBindingHelper.
 */
package mcjty.lib.fabric.client.event;

import mcjty.lib.fabric.eventbus.Event;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;

/**
 * Posted on the mod bus during client setup so listeners can register their key mappings.
 */
public class RegisterKeyMappingsEvent extends Event {

    /** Registers the mapping with Fabric, which adds it to the options screen. */
    public void register(class_304 key) {
        KeyBindingHelper.registerKeyBinding(key);
    }
}
