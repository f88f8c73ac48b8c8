/*
 * Gathers capability registrations during a registration event and forwards each one straight
 * away, storing nothing itself. Block and item providers go to the capability object passed in.
 * The three block-entity methods go to CapabilityRegistration, keyed by block-entity type: one
 * each for item handlers, fluid handlers and energy storage.
 */
package mcjty.lib.fabric.capabilities;

import java.util.function.BiFunction;

import mcjty.lib.fabric.energy.IEnergyStorage;
import mcjty.lib.fabric.eventbus.Event;
import mcjty.lib.fabric.fluids.capability.IFluidHandler;
import mcjty.lib.fabric.items.IItemHandler;

import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;

/**
 * Capability-registration event. Its register methods forward to the capability objects and
 * to {@link CapabilityRegistration}.
 */
public class RegisterCapabilitiesEvent extends Event {

    /** Register a block capability provider. */
    @SafeVarargs
    public final <T, C> void registerBlock(BlockCapability<T, C> capability,
                                           IBlockCapabilityProvider<T, C> provider,
                                           class_2248... blocks) {
        // The provider is handed to the capability together with the block list.
        capability.registerProvider(provider, blocks);
    }

    /** Register an item capability provider. */
    public <T, C> void registerItem(ItemCapability<T, C> capability,
                                    ICapabilityProvider<class_1799, C, T> provider,
                                    class_1935... items) {
        // registerForItems puts the provider at the front of the list, so it is tried before every
        // provider registered earlier, and it answers only for stacks whose item is among items.
        capability.registerForItems(provider, items);
    }

    /** Register a block-entity item-handler provider. */
    public <T extends class_2586> void registerBlockEntity(class_2591<T> type,
                                                           BiFunction<T, class_2350, IItemHandler> factory) {
        // The factory receives the block entity and a class_2350 value and returns the
        // IItemHandler to expose.
        CapabilityRegistration.registerItemHandler(type, factory);
    }

    /** Register a block-entity {@link IFluidHandler} provider. */
    public <T extends class_2586> void registerBlockEntityFluid(class_2591<T> type,
                                                                BiFunction<T, class_2350, IFluidHandler> factory) {
        CapabilityRegistration.registerFluidHandler(type, factory);
    }

    /** Register a block-entity energy-storage provider. */
    public <T extends class_2586> void registerBlockEntityEnergy(class_2591<T> type,
                                                                 BiFunction<T, class_2350, IEnergyStorage> factory) {
        CapabilityRegistration.registerEnergy(type, factory);
    }
}
