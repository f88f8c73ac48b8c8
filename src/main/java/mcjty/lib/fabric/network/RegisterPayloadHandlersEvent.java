/*
 * Carries no state and is not cancelable, so every listener runs; each registrar call returns a
 * separate PayloadRegistrar, even for the same mod id.
 */
package mcjty.lib.fabric.network;

import mcjty.lib.fabric.eventbus.Event;

/**
 * Posted on the mod bus once the payload transport is set up; listeners register their payloads
 * through a {@link PayloadRegistrar}.
 */
public class RegisterPayloadHandlersEvent extends Event {

    /** A new registrar for the given mod id. */
    public PayloadRegistrar registrar(String modid) {
        return new PayloadRegistrar(modid);
    }
}
