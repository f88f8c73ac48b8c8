package mcjty.lib.fabric.client.event;

import java.util.HashMap;
import java.util.Map;

import mcjty.lib.fabric.eventbus.Event;

import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_2960;

/**
 * NeoForge {@code ModelEvent} analogues.
 */
public class ModelEvent extends Event {

    /**
     * Fired so loaders can register additional model geometry by id. The registrations are kept in a plain map that
     * the model loading consults.
     */
    public static class RegisterGeometryLoaders extends ModelEvent {
        /**
         * Shared by every event instance and never cleared, so a later register call for the same
         * id replaces the earlier loader.
         */
        private static final Map<class_2960, Object> LOADERS = new HashMap<>();

        /**
         * Id and loader must not be null, because loaders() copies with Map.copyOf, which rejects
         * null keys and values.
         */
        public void register(class_2960 id, Object loader) {
            LOADERS.put(id, loader);
        }

        public static int registeredLoaders() {
            return LOADERS.size();
        }

        public static Map<class_2960, Object> loaders() {
            return Map.copyOf(LOADERS);
        }
    }

    /**
     * Carries the baked-model map so listeners can see what was baked.
     */
    public static class ModifyBakingResult extends ModelEvent {
        private final Map<class_1091, class_1087> models;

        /**
         * The map is kept as passed, not copied, so listener changes land directly in the caller's
         * map.
         */
        public ModifyBakingResult(Map<class_1091, class_1087> models) {
            this.models = models;
        }

        public Map<class_1091, class_1087> getModels() {
            return models;
        }
    }
}
