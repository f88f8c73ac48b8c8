// Stand-in for Fabric API (fabric-transfer-api-v1, ItemStorage): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

public final class ItemStorage {

    private ItemStorage() {
    }

    /** Item storages in the world, by side (the side may be null). */
    public static final BlockApiLookup<Storage<ItemVariant>, class_2350> SIDED = BlockApiLookup.get(
            class_2960.method_60655("fabric", "sided_item_storage"), Storage.<ItemVariant>asClass(), class_2350.class);
}
