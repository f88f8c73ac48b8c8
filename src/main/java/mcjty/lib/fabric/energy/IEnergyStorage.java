/*
 * Every method is abstract, so an implementer defines all six. Receive and extract return the
 * amount actually moved, which can be less than asked; receiving 100 into a buffer with 40 free
 * returns 40.
 */
package mcjty.lib.fabric.energy;

/**
 * The {@code net.neoforged.neoforge.energy.IEnergyStorage} equivalent: an int-based energy
 * buffer. {@code simulate} calls report what would happen without changing anything. Member
 * names stay clear of Team Reborn Energy's {@code EnergyStorage}, so one class can implement
 * both.
 */
public interface IEnergyStorage {

    /** Adds up to {@code maxReceive} energy and returns how much was accepted. */
    int receiveEnergy(int maxReceive, boolean simulate);

    /** Removes up to {@code maxExtract} energy and returns how much was removed. */
    int extractEnergy(int maxExtract, boolean simulate);

    int getEnergyStored();

    int getMaxEnergyStored();

    boolean canExtract();

    boolean canReceive();
}
