package mcjty.lib.fabric.fluids.capability;

import mcjty.lib.fabric.fluids.FluidStack;

/**
 * Optional per-tank rollback hook. When a transaction aborts, each changed tank is set back
 * through {@link #restoreTank} instead of draining and refilling the whole handler.
 */
public interface IRestorableFluidHandler extends IFluidHandler {

    /** Sets {@code tank} to {@code contents} directly; {@code contents} is a copy the handler may keep. */
    void restoreTank(int tank, FluidStack contents);
}
