// Stand-in for Fabric API (fabric-key-binding-api-v1, KeyBindingHelper): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_304;

public final class KeyBindingHelper {

    /** Registered mappings in order, for the host's options screen. */
    private static final List<class_304> MODDED = new ArrayList<>();

    private KeyBindingHelper() {
    }

    /** Adds the mapping to the game's key list. The same mapping twice is refused. */
    public static synchronized class_304 registerKeyBinding(class_304 keyBinding) {
        Objects.requireNonNull(keyBinding, "key binding");
        for (class_304 existing : MODDED) {
            if (existing == keyBinding) {
                throw new IllegalArgumentException("Attempted to register a key binding twice: " + keyBinding);
            }
        }
        MODDED.add(keyBinding);
        return keyBinding;
    }
}
