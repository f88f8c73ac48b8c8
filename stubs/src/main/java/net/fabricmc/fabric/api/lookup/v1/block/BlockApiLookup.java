// Stand-in for Fabric API (fabric-api-lookup-api-v1, BlockApiLookup): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.function.BiFunction;

import javax.annotation.Nullable;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

/** Finds an API instance (A) at a position in the world, given a context (C, for example a side). */
public interface BlockApiLookup<A, C> {

    /** The lookup with this id, created on first use. */
    static <A, C> BlockApiLookup<A, C> get(class_2960 lookupId, Class<A> apiClass, Class<C> contextClass) {
        return BlockApiLookupImpl.get(lookupId, apiClass, contextClass);
    }

    /**
     * Asks the provider of the block, then that of its block entity; the first non-null answer wins.
     * A missing state is read from the world, and a missing block entity is fetched when the state
     * has one.
     */
    @Nullable
    A find(class_1937 world, class_2338 pos, @Nullable class_2680 state, @Nullable class_2586 blockEntity, C context);

    @Nullable
    default A find(class_1937 world, class_2338 pos, C context) {
        return find(world, pos, null, null, context);
    }

    /** The first provider registered for a block is kept; later ones are ignored. */
    void registerForBlocks(BlockApiProvider<A, C> provider, class_2248... blocks);

    /** A provider asked only when a block entity of this type is present. */
    <T extends class_2586> void registerForBlockEntity(BiFunction<? super T, C, A> provider, class_2591<T> blockEntityType);

    @FunctionalInterface
    interface BlockApiProvider<A, C> {
        @Nullable
        A find(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity, C context);
    }
}
