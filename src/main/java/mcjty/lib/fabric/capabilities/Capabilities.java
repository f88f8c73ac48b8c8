/*
 * Bridges the NeoForge-style capability names to Fabric's lookups: three block capabilities (item,
 * fluid, energy) and one item capability (energy) are built as anonymous subclasses with no Fabric
 * lookup of their own. Each block capability overrides getCapability and registerProvider to go
 * through ItemStorage.SIDED, FluidStorage.SIDED or Team Reborn Energy's EnergyStorage.SIDED.
 * Registration records every block, then registers a lambda that asks the provider and wraps its
 * handler in one of our Storage adapters. Queries do the reverse: our adapters are unwrapped back
 * to the handler they hold, and foreign storages are wrapped in a handler adapter. The static
 * block in EnergyStorage registers a fallback item provider when that class is initialized.
 */
package mcjty.lib.fabric.capabilities;

import javax.annotation.Nullable;

import mcjty.lib.fabric.energy.IEnergyStorage;
import mcjty.lib.fabric.fluids.capability.IFluidHandler;
import mcjty.lib.fabric.items.IItemHandler;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

/**
 * Compat shim: nested namespaces mirroring NeoForge's
 * {@code net.neoforged.neoforge.capabilities.Capabilities}. Consumer
 * code stays the same:
 *
 * <pre>
 *   Capabilities.ItemHandler.BLOCK.registerProvider(...)
 *   Capabilities.EnergyStorage.BLOCK
 *   Capabilities.FluidHandler.BLOCK.getCapability(level, pos, dir)
 * </pre>
 *
 * <p>Items and fluids are backed by Fabric's transfer-v1 lookups
 * ({@link ItemStorage}, {@link FluidStorage}), energy by Team Reborn Energy's
 * {@link team.reborn.energy.api.EnergyStorage}. Our {@link IItemHandler} /
 * {@link IFluidHandler} / {@link IEnergyStorage} interfaces wrap and adapt
 * those.</p>
 */
public final class Capabilities {

    private Capabilities() {}

    /**
     * Every capability id here is built through this helper in the "mcjtylib" namespace, so the
     * four ids differ only by path.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655("mcjtylib", path);
    }

    // === Item handler ===
    public static final class ItemHandler {
        private ItemHandler() {}

        /**
         * Built with the protected constructor, so the base lookup is null and both overrides
         * below are required; base registerForBlockEntity still throws here, so block-entity
         * providers go through CapabilityRegistration instead.
         */
        public static final BlockCapability<IItemHandler, class_2350> BLOCK =
                new BlockCapability<IItemHandler, class_2350>(id("item_handler"), IItemHandler.class) {
                    @Override
                    @Nullable
                    public IItemHandler getCapability(class_1937 level, class_2338 pos,
                                                      @Nullable class_2680 state,
                                                      @Nullable class_2586 be,
                                                      class_2350 context) {
                        // The short getCapability overload passes null state and block entity into
                        // this override, so both overloads end up querying the shared Fabric item
                        // lookup.
                        Storage<ItemVariant> storage = ItemStorage.SIDED.find(level, pos, state, be, context);
                        // A storage that is our own adapter gives back the handler it holds rather
                        // than being wrapped a second time in StorageItemHandler.
                        if (storage instanceof ItemHandlerStorage ours) return ours.handler();
                        // Null means nothing at that position exposes items on that side; any
                        // other mod's storage is adapted to IItemHandler.
                        return storage == null ? null : new StorageItemHandler(storage);
                    }

                    @Override
                    public void registerProvider(IBlockCapabilityProvider<IItemHandler, class_2350> provider,
                                                 class_2248... blocks) {
                        // Recording first makes these blocks show up in
                        // BlockCapability.registrations(), which the Fabric lookup cannot
                        // enumerate.
                        record(provider, blocks);
                        // At query time ask the provider and wrap its handler in a Storage.
                        ItemStorage.SIDED.registerForBlocks(
                                (level, pos, state, be, dir) -> {
                                    IItemHandler h = provider.getCapability(level, pos, state, be, dir);
                                    // A null handler stays null, so the lookup reports the block
                                    // as exposing no item storage for that side rather than
                                    // returning an empty wrapper.
                                    return null == h ? null : ItemHandlerStorage.of(h);
                                },
                                blocks);
                    }
                };
    }

    // === Fluid handler ===
    public static final class FluidHandler {
        private FluidHandler() {}

        public static final BlockCapability<IFluidHandler, class_2350> BLOCK =
                new BlockCapability<IFluidHandler, class_2350>(id("fluid_handler"), IFluidHandler.class) {
                    @Override
                    @Nullable
                    public IFluidHandler getCapability(class_1937 level, class_2338 pos,
                                                       @Nullable class_2680 state,
                                                       @Nullable class_2586 be,
                                                       class_2350 context) {
                        // Same query path as the item handler, against Fabric's sided fluid
                        // lookup.
                        Storage<FluidVariant> storage = FluidStorage.SIDED.find(level, pos, state, be, context);
                        // Our fluid adapter is unwrapped to its handler, so a provider registered
                        // below gets back what it supplied, not a double wrapper.
                        if (storage instanceof FluidHandlerStorage ours) return ours.handler();
                        return storage == null ? null : new StorageFluidHandler(storage);
                    }

                    @Override
                    public void registerProvider(IBlockCapabilityProvider<IFluidHandler, class_2350> provider,
                                                 class_2248... blocks) {
                        record(provider, blocks);
                        // Like the item case: record the blocks, then expose the provider's
                        // handler to Fabric through FluidHandlerStorage, with null meaning no
                        // fluid storage.
                        FluidStorage.SIDED.registerForBlocks(
                                (level, pos, state, be, dir) -> {
                                    IFluidHandler h = provider.getCapability(level, pos, state, be, dir);
                                    return null == h ? null : FluidHandlerStorage.of(h);
                                },
                                blocks);
                    }
                };
    }

    // === Energy storage ===
    public static final class EnergyStorage {
        private EnergyStorage() {}

        public static final BlockCapability<IEnergyStorage, class_2350> BLOCK =
                new BlockCapability<IEnergyStorage, class_2350>(id("energy_block"), IEnergyStorage.class) {
                    @Override
                    @Nullable
                    public IEnergyStorage getCapability(class_1937 level, class_2338 pos,
                                                        @Nullable class_2680 state,
                                                        @Nullable class_2586 be,
                                                        class_2350 context) {
                        team.reborn.energy.api.EnergyStorage storage =
                                team.reborn.energy.api.EnergyStorage.SIDED.find(level, pos, state, be, context);
                        // The order of checks matters: a storage that already implements
                        // IEnergyStorage is returned as is, then our adapter is unwrapped, and
                        // only then is a foreign storage wrapped in RebornEnergyHandler.
                        if (storage instanceof IEnergyStorage ours) return ours;
                        // Our adapter of a plain handler is unwrapped to that handler.
                        if (storage instanceof EnergyHandlerStorage ours) return ours.handler();
                        return storage == null ? null : new RebornEnergyHandler(storage);
                    }

                    @Override
                    public void registerProvider(IBlockCapabilityProvider<IEnergyStorage, class_2350> provider,
                                                 class_2248... blocks) {
                        // Recorded per block before the Team Reborn lookup registration, matching
                        // the item and fluid overrides.
                        record(provider, blocks);
                        // Providers that are also a Team Reborn EnergyStorage are exposed as they are.
                        team.reborn.energy.api.EnergyStorage.SIDED.registerForBlocks(
                                (level, pos, state, be, dir) -> {
                                    // Unlike the item and fluid lambdas, no null check here,
                                    // because EnergyHandlerStorage.of receives the handler
                                    // directly.
                                    IEnergyStorage h = provider.getCapability(level, pos, state, be, dir);
                                    // A handler that is not a TRE EnergyStorage is adapted; null
                                    // stays null.
                                    return EnergyHandlerStorage.of(h);
                                },
                                blocks);
                    }
                };

        /**
         * Mirror of NeoForge's {@code EnergyStorage.ITEM}. Providers are
         * registered here and also exposed through Team Reborn Energy's
         * item lookup.
         */
        public static final ItemCapability<IEnergyStorage, Void> ITEM =
                new ItemCapability<IEnergyStorage, Void>(id("energy_item"), IEnergyStorage.class) {
                    @Override
                    public void registerForItems(ICapabilityProvider<class_1799, Void, IEnergyStorage> provider,
                                                 class_1935... items) {
                        // The super call keeps the normal ItemCapability registration; the rest
                        // additionally exposes the same provider through Team Reborn Energy's item
                        // lookup.
                        super.registerForItems(provider, items);
                        // The Team Reborn lookup takes an array of class_1792, so each entry is
                        // converted with method_8389 index by index; two entries give a
                        // two-element array, and none give an empty one.
                        class_1792[] raw = new class_1792[items.length];
                        for (int i = 0; i < items.length; i++) raw[i] = items[i].method_8389();
                        // Expose the provider through the TRE item lookup, bound to the item context.
                        team.reborn.energy.api.EnergyStorage.ITEM.registerForItems(
                                (stack, ctx) -> new ContextItemEnergyStorage(
                                        ctx,
                                        s -> provider.getCapability(s, null)),
                                raw);
                    }
                };

        static {
            // Default fallback: if an item already exposes a TRE EnergyStorage,
            // wrap it so that ITEM returns a handler for it.
            ITEM.registerProvider((stack, ctx) -> {
                // Fallback: reads any Team Reborn EnergyStorage the stack already has through a
                // constant item context, so items that only speak Team Reborn Energy still answer
                // ITEM.
                team.reborn.energy.api.EnergyStorage ts =
                        ContainerItemContext.withConstant(stack).find(
                                team.reborn.energy.api.EnergyStorage.ITEM);
                // Null when the item exposes no Team Reborn storage; otherwise the storage is
                // adapted to IEnergyStorage.
                return ts == null ? null : new RebornEnergyHandler(ts);
            });
        }
    }

    /** Top-level alias for {@code Capabilities.EnergyStorage.BLOCK}. */
    public static final BlockCapability<IEnergyStorage, class_2350> ENERGY = EnergyStorage.BLOCK;
}
