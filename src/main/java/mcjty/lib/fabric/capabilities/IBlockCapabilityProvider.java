package mcjty.lib.fabric.capabilities;

import javax.annotation.Nullable;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * Provider of a block capability. The block entity is passed in when present; {@code null}
 * otherwise.
 */
@FunctionalInterface
public interface IBlockCapabilityProvider<T, C> {
    /** Returns the {@code T} for this {@code context}, or {@code null} for none. */
    @Nullable
    T getCapability(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity, C context);
}
