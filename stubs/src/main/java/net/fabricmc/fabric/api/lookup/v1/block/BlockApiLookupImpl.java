// Stand-in for Fabric API (fabric-api-lookup-api-v1, the BlockApiLookup implementation): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

final class BlockApiLookupImpl<A, C> implements BlockApiLookup<A, C> {

    private static final Map<class_2960, BlockApiLookupImpl<?, ?>> LOOKUPS = new HashMap<>();

    private final Map<class_2248, BlockApiProvider<A, C>> blockProviders = new ConcurrentHashMap<>();
    private final Map<class_2591<?>, BiFunction<class_2586, C, A>> blockEntityProviders = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    static synchronized <A, C> BlockApiLookup<A, C> get(class_2960 id, Class<A> apiClass, Class<C> contextClass) {
        // apiClass and contextClass are ignored in this stub, so an id already used with other
        // classes gives back the stored lookup; Fabric API throws IllegalArgumentException
        // instead.
        return (BlockApiLookup<A, C>) LOOKUPS.computeIfAbsent(id, k -> new BlockApiLookupImpl<>());
    }

    @Override
    public A find(class_1937 world, class_2338 pos, class_2680 state, class_2586 blockEntity, C context) {
        if (blockEntity == null) {
            if (state == null) {
                state = world.method_8320(pos);
            }
            if (state.method_31709()) {
                blockEntity = world.method_8321(pos);
            }
        } else if (state == null) {
            state = blockEntity.method_11010();
        }
        BlockApiProvider<A, C> provider = blockProviders.get(state.method_26204());
        if (provider != null) {
            A api = provider.find(world, pos, state, blockEntity, context);
            if (api != null) {
                return api;
            }
        }
        if (blockEntity != null) {
            BiFunction<class_2586, C, A> beProvider = blockEntityProviders.get(blockEntity.method_11017());
            if (beProvider != null) {
                A api = beProvider.apply(blockEntity, context);
                if (api != null) {
                    return api;
                }
            }
        }
        return null;
    }

    @Override
    public void registerForBlocks(BlockApiProvider<A, C> provider, class_2248... blocks) {
        for (class_2248 block : blocks) {
            // A repeated block is dropped silently here; Fabric API also keeps the first provider
            // but logs a warning.
            blockProviders.putIfAbsent(block, provider);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends class_2586> void registerForBlockEntity(BiFunction<? super T, C, A> provider, class_2591<T> blockEntityType) {
        blockEntityProviders.putIfAbsent(blockEntityType, (be, context) -> provider.apply((T) be, context));
    }
}
