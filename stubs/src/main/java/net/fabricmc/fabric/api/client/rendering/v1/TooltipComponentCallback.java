// Stand-in for Fabric API (fabric-rendering-v1, TooltipComponentCallback): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.client.rendering.v1;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_5632;
import net.minecraft.class_5684;

/** Turns tooltip data into a client tooltip component; the first non-null result wins. */
public interface TooltipComponentCallback {

    Event<TooltipComponentCallback> EVENT = EventFactory.createArrayBacked(TooltipComponentCallback.class,
            listeners -> data -> {
                for (TooltipComponentCallback listener : listeners) {
                    class_5684 component = listener.getComponent(data);
                    if (component != null) {
                        return component;
                    }
                }
                return null;
            });

    @Nullable
    class_5684 getComponent(class_5632 data);
}
