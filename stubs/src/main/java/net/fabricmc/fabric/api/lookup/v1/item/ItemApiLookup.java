// Stand-in for Fabric API (fabric-api-lookup-api-v1, ItemApiLookup): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.lookup.v1.item;

import javax.annotation.Nullable;

import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2960;

/** Finds an API instance (A) for an item stack, given a context (C). */
public interface ItemApiLookup<A, C> {

    /** The lookup with this id, created on first use. */
    static <A, C> ItemApiLookup<A, C> get(class_2960 lookupId, Class<A> apiClass, Class<C> contextClass) {
        return ItemApiLookupImpl.get(lookupId, apiClass, contextClass);
    }

    /** Asks the provider of the stack's item, then the fallbacks; the first non-null answer wins. */
    @Nullable
    A find(class_1799 itemStack, C context);

    /** The first provider registered for an item is kept; later ones are ignored. */
    void registerForItems(ItemApiProvider<A, C> provider, class_1935... items);

    /** Asked, in registration order, when no item provider answered. */
    void registerFallback(ItemApiProvider<A, C> fallbackProvider);

    @FunctionalInterface
    interface ItemApiProvider<A, C> {
        @Nullable
        A find(class_1799 itemStack, C context);
    }
}
