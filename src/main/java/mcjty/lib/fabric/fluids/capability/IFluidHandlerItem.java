package mcjty.lib.fabric.fluids.capability;

import net.minecraft.class_1799;

/**
 * The {@code net.neoforged.neoforge.fluids.capability.IFluidHandlerItem} equivalent: a fluid
 * handler for an item stack, whose fills and drains may replace the stack.
 */
public interface IFluidHandlerItem extends IFluidHandler {

    /** The current container stack, after any executed fill or drain. */
    class_1799 getContainer();
}
