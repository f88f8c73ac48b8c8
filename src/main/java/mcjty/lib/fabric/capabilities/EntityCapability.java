package mcjty.lib.fabric.capabilities;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

import net.minecraft.class_1297;
import net.minecraft.class_2960;

/**
 * Compat shim: Fabric analog of NeoForge's {@code EntityCapability<T, C>},
 * backed by an internal registry. Callers register providers via
 * {@link #registerProvider}, and {@link #getCapability} queries them in
 * order; the first non-null result wins.
 *
 * @param <T> API interface implemented by the providers.
 * @param <C> context type (e.g. Void, Direction).
 */
public class EntityCapability<T, C> {

    private final class_2960 name;
    private final Class<T> typeClass;
    /**
     * Registration order is query order.
     */
    private final List<BiFunction<class_1297, C, T>> providers
            = new ArrayList<>();

    public EntityCapability(class_2960 name, Class<T> typeClass) {
        this.name = name;
        this.typeClass = typeClass;
    }

    public class_2960 name() { return name; }
    public Class<T> typeClass() { return typeClass; }

    /** Register a provider; first non-null wins. */
    public void registerProvider(BiFunction<class_1297, C, T> provider) {
        // Nothing checks for duplicates. A provider added twice is queried twice.
        providers.add(provider);
    }

    /**
     * Query the given entity for a capability.
     */
    @Nullable
    public T getCapability(class_1297 entity, C context) {
        // With no providers this returns null. A provider that returns null passes the query on to
        // the next one.
        for (BiFunction<class_1297, C, T> p : providers) {
            T result = p.apply(entity, context);
            // Providers after the first non-null result are never called.
            if (null != result) return result;
        }
        return null;
    }
}
