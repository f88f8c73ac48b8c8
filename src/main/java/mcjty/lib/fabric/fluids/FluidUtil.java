/*
 * Looks up a fluid handler for a block position and side through the block capability, or for an
 * item stack by wrapping it in ItemFluidHandler, and reads an item's fluid straight from Fabric's
 * item fluid storage. Every method reports absence as an empty Optional, never as null.
 */
package mcjty.lib.fabric.fluids;

import java.util.Optional;

import mcjty.lib.fabric.capabilities.Capabilities;
import mcjty.lib.fabric.fluids.capability.IFluidHandler;
import mcjty.lib.fabric.fluids.capability.IFluidHandlerItem;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;

/**
 * NeoForge-style {@code FluidUtil} helpers for looking up fluid handlers of
 * blocks and items.
 */
public final class FluidUtil {

    private FluidUtil() {
    }

    public static Optional<IFluidHandler> getFluidHandler(class_1937 level, class_2338 pos, class_2350 side) {
        IFluidHandler handler = Capabilities.FluidHandler.BLOCK.getCapability(level, pos, null, null, side);
        // A null from the capability lookup turns into an empty Optional.
        return Optional.ofNullable(handler);
    }

    public static Optional<IFluidHandlerItem> getFluidHandler(class_1799 stack) {
        if (stack.method_7960()) {
            return Optional.empty();
        }
        ItemFluidHandler handler = new ItemFluidHandler(stack);
        // The wrapper is dropped when it finds no fluid storage on the item, since getTanks() is 0
        // then.
        return handler.getTanks() == 0 ? Optional.empty() : Optional.of(handler);
    }

    public static Optional<FluidStack> getFluidContained(class_1799 stack) {
        if (stack.method_7960()) {
            return Optional.empty();
        }
        // withConstant gives a context whose item never changes, so this only reads and nothing is
        // written back to the stack.
        Storage<FluidVariant> storage = ContainerItemContext.withConstant(stack).find(FluidStorage.ITEM);
        if (storage == null) {
            return Optional.empty();
        }
        for (StorageView<FluidVariant> view : storage.nonEmptyViews()) {
            // Views whose droplet amount converts to 0 mB are skipped; the first view with at
            // least 1 mB is returned.
            int mb = FluidType.dropletsToMb(view.getAmount());
            if (mb > 0) {
                return Optional.of(FluidStack.fromVariant(view.getResource(), mb));
            }
        }
        return Optional.empty();
    }
}
