package mcjty.lib.fabric.capabilities;

import javax.annotation.Nullable;

/**
 * Provider of a capability for an object of type {@code O} (an item stack, for example),
 * given a context of type {@code C}.
 */
@FunctionalInterface
public interface ICapabilityProvider<O, C, T> {
    /** Returns the {@code T} for {@code object}, or {@code null} for none. */
    @Nullable
    T getCapability(O object, C context);
}
