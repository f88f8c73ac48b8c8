// Stand-in for Fabric API (fabric-api-lookup-api-v1, the BlockApiLookup implementation): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

final class BlockApiLookupImpl<A, C> implements BlockApiLookup<A, C> {

    private static final Logger LOGGER = LogManager.getLogger("fabric-api-lookup-api-v1");
    private static final Map<class_2960, BlockApiLookupImpl<?, ?>> LOOKUPS = new HashMap<>();

    private final class_2960 id;
    private final Class<?> apiClass;
    private final Class<?> contextClass;
    private final Map<class_2248, BlockApiProvider<A, C>> blockProviders = new ConcurrentHashMap<>();
    private final Map<class_2591<?>, BiFunction<class_2586, C, A>> blockEntityProviders = new ConcurrentHashMap<>();
    private final List<BlockApiProvider<A, C>> fallbacks = new CopyOnWriteArrayList<>();

    private BlockApiLookupImpl(class_2960 id, Class<?> apiClass, Class<?> contextClass) {
        this.id = id;
        this.apiClass = apiClass;
        this.contextClass = contextClass;
    }

    @SuppressWarnings("unchecked")
    static synchronized <A, C> BlockApiLookup<A, C> get(class_2960 id, Class<A> apiClass, Class<C> contextClass) {
        BlockApiLookupImpl<?, ?> lookup = LOOKUPS.computeIfAbsent(id, k -> new BlockApiLookupImpl<>(id, apiClass, contextClass));
        if (lookup.apiClass != apiClass || lookup.contextClass != contextClass) {
            throw new IllegalArgumentException("Lookup " + id + " already exists with API class " + lookup.apiClass.getName()
                    + " and context class " + lookup.contextClass.getName());
        }
        return (BlockApiLookup<A, C>) lookup;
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
        for (BlockApiProvider<A, C> fallback : fallbacks) {
            A api = fallback.find(world, pos, state, blockEntity, context);
            if (api != null) {
                return api;
            }
        }
        return null;
    }

    @Override
    public void registerForBlocks(BlockApiProvider<A, C> provider, class_2248... blocks) {
        Objects.requireNonNull(provider, "provider");
        if (blocks.length == 0) {
            throw new IllegalArgumentException("Must register at least one Block instance with a BlockApiProvider.");
        }
        for (class_2248 block : blocks) {
            Objects.requireNonNull(block, "Encountered null block while registering a block API provider mapping.");
            if (blockProviders.putIfAbsent(block, provider) != null) {
                LOGGER.warn("Encountered duplicate API provider registration for block {} in lookup {}", block, id);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends class_2586> void registerForBlockEntity(BiFunction<? super T, C, A> provider, class_2591<T> blockEntityType) {
        Objects.requireNonNull(provider, "provider");
        Objects.requireNonNull(blockEntityType, "blockEntityType");
        BiFunction<class_2586, C, A> generic = (be, context) -> provider.apply((T) be, context);
        if (blockEntityProviders.putIfAbsent(blockEntityType, generic) != null) {
            LOGGER.warn("Encountered duplicate API provider registration for block entity type {} in lookup {}",
                    blockEntityType, id);
        }
    }

    @Override
    public void registerFallback(BlockApiProvider<A, C> fallbackProvider) {
        fallbacks.add(Objects.requireNonNull(fallbackProvider, "fallbackProvider"));
    }
}
