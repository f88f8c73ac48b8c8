// Stand-in for Fabric API (fabric-api-lookup-api-v1, the ItemApiLookup implementation): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.lookup.v1.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2960;

final class ItemApiLookupImpl<A, C> implements ItemApiLookup<A, C> {

    private static final Logger LOGGER = LogManager.getLogger("fabric-api-lookup-api-v1");
    private static final Map<class_2960, ItemApiLookupImpl<?, ?>> LOOKUPS = new HashMap<>();

    private final class_2960 id;
    private final Class<?> apiClass;
    private final Class<?> contextClass;
    private final Map<class_1792, ItemApiProvider<A, C>> providers = new ConcurrentHashMap<>();
    private final List<ItemApiProvider<A, C>> fallbacks = new CopyOnWriteArrayList<>();

    private ItemApiLookupImpl(class_2960 id, Class<?> apiClass, Class<?> contextClass) {
        this.id = id;
        this.apiClass = apiClass;
        this.contextClass = contextClass;
    }

    @SuppressWarnings("unchecked")
    static synchronized <A, C> ItemApiLookup<A, C> get(class_2960 id, Class<A> apiClass, Class<C> contextClass) {
        ItemApiLookupImpl<?, ?> lookup = LOOKUPS.computeIfAbsent(id, k -> new ItemApiLookupImpl<>(id, apiClass, contextClass));
        if (lookup.apiClass != apiClass || lookup.contextClass != contextClass) {
            throw new IllegalArgumentException("Lookup " + id + " already exists with API class " + lookup.apiClass.getName()
                    + " and context class " + lookup.contextClass.getName());
        }
        return (ItemApiLookup<A, C>) lookup;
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
        Objects.requireNonNull(provider, "provider");
        if (items.length == 0) {
            throw new IllegalArgumentException("Must register at least one ItemConvertible instance with an ItemApiProvider.");
        }
        for (class_1935 convertible : items) {
            class_1792 item = Objects.requireNonNull(convertible.method_8389(), "Item convertible in item form may not be null.");
            if (providers.putIfAbsent(item, provider) != null) {
                LOGGER.warn("Encountered duplicate API provider registration for item {} in lookup {}", item, id);
            }
        }
    }

    @Override
    public void registerFallback(ItemApiProvider<A, C> fallbackProvider) {
        fallbacks.add(Objects.requireNonNull(fallbackProvider, "fallbackProvider"));
    }
}
