// Stand-in for Fabric API (fabric-api-lookup-api-v1, the ItemApiLookup implementation): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.lookup.v1.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2960;

final class ItemApiLookupImpl<A, C> implements ItemApiLookup<A, C> {

    private static final Map<class_2960, ItemApiLookupImpl<?, ?>> LOOKUPS = new HashMap<>();

    private final Map<class_1792, ItemApiProvider<A, C>> providers = new ConcurrentHashMap<>();
    private final List<ItemApiProvider<A, C>> fallbacks = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    static synchronized <A, C> ItemApiLookup<A, C> get(class_2960 id, Class<A> apiClass, Class<C> contextClass) {
        // apiClass and contextClass are ignored in this stub, so an id already used with other
        // classes gives back the stored lookup; Fabric API throws IllegalArgumentException.
        return (ItemApiLookup<A, C>) LOOKUPS.computeIfAbsent(id, k -> new ItemApiLookupImpl<>());
    }

    @Override
    public A find(class_1799 itemStack, C context) {
        ItemApiProvider<A, C> provider = providers.get(itemStack.method_7909());
        if (provider != null) {
            A api = provider.find(itemStack, context);
            if (api != null) {
                return api;
            }
        }
        for (ItemApiProvider<A, C> fallback : fallbacks) {
            A api = fallback.find(itemStack, context);
            if (api != null) {
                return api;
            }
        }
        return null;
    }

    @Override
    public void registerForItems(ItemApiProvider<A, C> provider, class_1935... items) {
        for (class_1935 convertible : items) {
            providers.putIfAbsent(convertible.method_8389(), provider);
        }
    }

    @Override
    public void registerFallback(ItemApiProvider<A, C> fallbackProvider) {
        fallbacks.add(fallbackProvider);
    }
}
