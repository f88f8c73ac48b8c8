package mcjty.lib.fabric.client.event;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import mcjty.lib.fabric.eventbus.Event;

import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;
import net.minecraft.class_5632;
import net.minecraft.class_5684;

/**
 * NeoForge {@code RegisterClientTooltipComponentFactoriesEvent} analogue backed by Fabric's
 * {@link TooltipComponentCallback}. Listeners register a converter from a tooltip data type to a client
 * tooltip component; the adapter dispatches on the data's class.
 */
public class RegisterClientTooltipComponentFactoriesEvent extends Event {

    /**
     * Keyed by the exact registered class. Lookups use data.getClass(), so a subclass of a
     * registered type finds no factory.
     */
    private static final Map<Class<?>, Function<?, ? extends class_5684>> FACTORIES = new HashMap<>();
    private static boolean callbackRegistered = false;

    public <T extends class_5632> void register(
            Class<T> type, Function<? super T, ? extends class_5684> factory) {
        FACTORIES.put(type, factory);
        ensureCallback();
    }

    /**
     * Registers the Fabric callback at most once, on the first register call. Returning null
     * leaves the data to other callbacks.
     */
    @SuppressWarnings("unchecked")
    private static void ensureCallback() {
        if (callbackRegistered) {
            return;
        }
        callbackRegistered = true;
        TooltipComponentCallback.EVENT.register(data -> {
            Function<?, ? extends class_5684> f = FACTORIES.get(data.getClass());
            // This cast matches register, which stores each factory under the very type it
            // accepts.
            return f == null ? null : ((Function<class_5632, ? extends class_5684>) f).apply(data);
        });
    }

    /**
     * Convert one tooltip data entry to its client component, or {@code null} if no factory is registered
     * for that type. Data that already is a client component is returned as-is.
     */
    @SuppressWarnings("unchecked")
    public static class_5684 create(class_5632 data) {
        // data must not be null: instanceof is false for null, and getClass() below would then
        // throw.
        if (data instanceof class_5684 direct) {
            return direct;
        }
        Function<class_5632, ? extends class_5684> f =
                (Function<class_5632, ? extends class_5684>) FACTORIES.get(data.getClass());
        return f == null ? null : f.apply(data);
    }

    public static int registeredFactories() {
        return FACTORIES.size();
    }
}
