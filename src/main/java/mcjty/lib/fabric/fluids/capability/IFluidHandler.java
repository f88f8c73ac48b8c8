/*
 * Tanks are addressed by index, and every fill or drain takes a FluidAction, so the same call can
 * be tried with SIMULATE before it is done with EXECUTE. Amounts are millibuckets throughout;
 * FluidType converts them to droplets.
 */
package mcjty.lib.fabric.fluids.capability;

import mcjty.lib.fabric.fluids.FluidStack;

/**
 * The {@code net.neoforged.neoforge.fluids.capability.IFluidHandler} equivalent: a set of
 * fluid tanks, amounts in millibuckets. {@link FluidAction#SIMULATE} calls report what would
 * happen without changing anything.
 */
public interface IFluidHandler {

    enum FluidAction {
        EXECUTE, SIMULATE;

        /**
         * execute() and simulate() always give opposite answers, since the enum has only these two
         * constants.
         */
        public boolean execute() {
            return this == EXECUTE;
        }

        public boolean simulate() {
            return this == SIMULATE;
        }
    }

    int getTanks();

    /** The contents of {@code tank}; callers must not modify it. */
    FluidStack getFluidInTank(int tank);

    /**
     * The maximum for one tank, in millibuckets like every amount in this interface.
     */
    int getTankCapacity(int tank);

    boolean isFluidValid(int tank, FluidStack stack);

    /** Fills from {@code resource} and returns the amount (mB) that was, or would be, accepted. */
    int fill(FluidStack resource, FluidAction action);

    /** Drains fluid matching {@code resource}, up to its amount, and returns what was drained. */
    FluidStack drain(FluidStack resource, FluidAction action);

    /** Drains up to {@code maxDrain} mB of whatever fluid comes first and returns it. */
    FluidStack drain(int maxDrain, FluidAction action);
}
