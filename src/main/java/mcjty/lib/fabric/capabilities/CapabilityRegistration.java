package mcjty.lib.fabric.capabilities;

import java.util.function.BiFunction;

import mcjty.lib.fabric.energy.IEnergyStorage;
import mcjty.lib.fabric.fluids.capability.IFluidHandler;
import mcjty.lib.fabric.items.IItemHandler;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;

import team.reborn.energy.api.EnergyStorage;

/**
 * Compat shim: registers block-entity providers of our handler types
 * directly with the standard Fabric / Team Reborn Energy lookups, so other
 * mods see them, and counts the registrations.
 */
public final class CapabilityRegistration {

    private CapabilityRegistration() {}

    private static int itemRegistrations = 0;
    private static int fluidRegistrations = 0;
    private static int energyRegistrations = 0;

    public static <T extends class_2586> void registerItemHandler(class_2591<T> type,
                                                                  BiFunction<T, class_2350, IItemHandler> factory) {
        // Registered straight on the shared lookup, so nothing is added to
        // BlockCapability.registrations().
        ItemStorage.SIDED.registerForBlockEntity(
                (be, direction) -> {
                    IItemHandler h = factory.apply(be, direction);
                    // A null handler stays null, so that side of the block entity exposes no item
                    // storage.
                    return null == h ? null : ItemHandlerStorage.of(h);
                },
                type);
        // Counts calls to this method, not block entities or handlers served.
        itemRegistrations++;
    }

    public static <T extends class_2586> void registerFluidHandler(class_2591<T> type,
                                                                   BiFunction<T, class_2350, IFluidHandler> factory) {
        FluidStorage.SIDED.registerForBlockEntity(
                (be, direction) -> {
                    IFluidHandler h = factory.apply(be, direction);
                    // A null handler stays null, so that side exposes no fluid storage.
                    return null == h ? null : FluidHandlerStorage.of(h);
                },
                type);
        fluidRegistrations++;
    }

    public static <T extends class_2586> void registerEnergy(class_2591<T> type,
                                                             BiFunction<T, class_2350, IEnergyStorage> factory) {
        // A provider that is also a TRE EnergyStorage is exposed on
        // EnergyStorage.SIDED as it is; any other IEnergyStorage is adapted.
        EnergyStorage.SIDED.registerForBlockEntity(
                (be, direction) -> {
                    IEnergyStorage h = factory.apply(be, direction);
                    return EnergyHandlerStorage.of(h);
                },
                type);
        // Counted even when the factory never returns a handler. That is only known at query
        // time.
        energyRegistrations++;
    }

    /**
     * Diagnostic counters: how many provider registrations this
     * shim forwarded for each capability.
     */
    public static int itemHandlerRegistrations() { return itemRegistrations; }
    public static int fluidHandlerRegistrations() { return fluidRegistrations; }
    public static int energyRegistrations() { return energyRegistrations; }
}
