package mcjty.lib.fabric.capabilities;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2960;

/**
 * A registry of item capability providers. Resolution happens on query: the first provider
 * returning non-null wins.
 */
public class ItemCapability<T, C> {

    private final class_2960 name;
    private final Class<T> typeClass;
    /**
     * Order is precedence: index 0 is asked first.
     */
    private final List<BiFunction<class_1799, C, T>> providers = new ArrayList<>();

    public ItemCapability(class_2960 name, Class<T> typeClass) {
        this.name = name;
        this.typeClass = typeClass;
    }

    public class_2960 name() {
        return name;
    }

    public Class<T> typeClass() {
        return typeClass;
    }

    /** Register a provider consulted for every ItemStack-backed query. */
    public void registerProvider(BiFunction<class_1799, C, T> provider) {
        providers.add(provider);
    }

    /**
     * Register a provider for specific item(s). Prepended so item-specific providers take
     * precedence over the generic ones. The provider is consulted only when the stack's item
     * matches one of {@code items}.
     */
    public void registerForItems(ICapabilityProvider<class_1799, C, T> provider, class_1935... items) {
        Set<class_1792> set = new HashSet<>();
        for (class_1935 itemLike : items) {
            // Items are resolved once, at registration, into a set. Each query only tests
            // membership.
            set.add(itemLike.method_8389());
        }
        // Prepending means a later registerForItems call is asked before earlier ones, and every
        // item-specific provider runs before any registerProvider provider.
        providers.add(0, (stack, ctx) -> {
            if (!set.contains(stack.method_7909())) {
                return null;
            }
            return provider.getCapability(stack, ctx);
        });
    }

    /** The capability instance for {@code stack} (null = absent). First non-null wins. */
    @Nullable
    public T getCapability(class_1799 stack, C context) {
        // When method_7960 is true, null is returned without asking any provider.
        if (stack.method_7960()) {
            return null;
        }
        for (BiFunction<class_1799, C, T> provider : providers) {
            T result = provider.apply(stack, context);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /** Number of registered providers. */
    public int providerCount() {
        return providers.size();
    }
}
