// Stand-in for Fabric API (fabric-transfer-api-v1, FluidStorage): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

public final class FluidStorage {

    private FluidStorage() {
    }

    /** Fluid storages in the world, by side (the side may be null). */
    public static final BlockApiLookup<Storage<FluidVariant>, class_2350> SIDED = BlockApiLookup.get(
            class_2960.method_60655("fabric", "sided_fluid_storage"), Storage.<FluidVariant>asClass(), class_2350.class);

    /** Fluid storages of items; buckets are built in. */
    public static final ItemApiLookup<Storage<FluidVariant>, ContainerItemContext> ITEM = ItemApiLookup.get(
            class_2960.method_60655("fabric", "item_fluid_storage"), Storage.<FluidVariant>asClass(), ContainerItemContext.class);

    static {
        ITEM.registerFallback(BucketStorage::find);
    }
}
