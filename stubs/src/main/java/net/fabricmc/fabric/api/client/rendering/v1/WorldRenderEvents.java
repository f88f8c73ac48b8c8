// Stand-in for Fabric API (fabric-rendering-v1, WorldRenderEvents): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

/** Every listener is called, in order. */
public final class WorldRenderEvents {

    private WorldRenderEvents() {
    }

    /** After the solid terrain, before entities are drawn. */
    public static final Event<BeforeEntities> BEFORE_ENTITIES = EventFactory.createArrayBacked(BeforeEntities.class,
            callbacks -> context -> {
                for (BeforeEntities callback : callbacks) {
                    callback.beforeEntities(context);
                }
            });

    /** After the translucent terrain has been drawn. */
    public static final Event<AfterTranslucent> AFTER_TRANSLUCENT = EventFactory.createArrayBacked(AfterTranslucent.class,
            callbacks -> context -> {
                for (AfterTranslucent callback : callbacks) {
                    callback.afterTranslucent(context);
                }
            });

    @FunctionalInterface
    public interface BeforeEntities {
        void beforeEntities(WorldRenderContext context);
    }

    @FunctionalInterface
    public interface AfterTranslucent {
        void afterTranslucent(WorldRenderContext context);
    }
}
