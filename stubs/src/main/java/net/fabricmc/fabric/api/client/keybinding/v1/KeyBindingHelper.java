// Stand-in for Fabric API (fabric-key-binding-api-v1, KeyBindingHelper): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {

    private KeyBindingHelper() {
    }

    /** Adds the mapping to the game's key list; the stand-in host has no key list to add it to. */
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        return keyBinding;
    }
}
