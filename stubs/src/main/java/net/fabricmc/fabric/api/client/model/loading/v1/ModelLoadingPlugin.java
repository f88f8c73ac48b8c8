// Stand-in for Fabric API (fabric-model-loading-api-v1, ModelLoadingPlugin): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1100;
import net.minecraft.class_2960;

/** A plugin that runs again at the start of every model (re)load, on a fresh context. */
@FunctionalInterface
public interface ModelLoadingPlugin {

    static void register(ModelLoadingPlugin plugin) {
        Loads.PLUGINS.add(plugin);
    }

    void onInitializeModelLoader(Context pluginContext);

    interface Context {
        /** Resolvers asked, in registration order, for each model id; the first non-null model wins. */
        Event<ModelResolver> resolveModel();
    }

    /** The host's side of a model load. */
    final class Loads {
        private static final List<ModelLoadingPlugin> PLUGINS = new CopyOnWriteArrayList<>();

        private Loads() {
        }

        /**
         * Starts a model load: every registered plugin runs on a new context, and the returned function
         * asks that load's resolvers for a model id (null means the vanilla model is used).
         */
        public static Function<class_2960, class_1100> begin() {
            Event<ModelResolver> resolvers = EventFactory.createArrayBacked(ModelResolver.class,
                    listeners -> context -> {
                        for (ModelResolver listener : listeners) {
                            class_1100 model = listener.resolveModel(context);
                            if (model != null) {
                                return model;
                            }
                        }
                        return null;
                    });
            Context pluginContext = () -> resolvers;
            for (ModelLoadingPlugin plugin : PLUGINS) {
                plugin.onInitializeModelLoader(pluginContext);
            }
            return id -> resolve(resolvers, id);
        }

        @Nullable
        private static class_1100 resolve(Event<ModelResolver> resolvers, class_2960 id) {
            return resolvers.invoker().resolveModel(() -> id);
        }
    }
}
