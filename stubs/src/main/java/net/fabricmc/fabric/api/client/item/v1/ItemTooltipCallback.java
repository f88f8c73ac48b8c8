// Stand-in for Fabric API (fabric-item-api-v1, ItemTooltipCallback): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.client.item.v1;

import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

/** Every listener is called, in order, with the same mutable list of tooltip lines. */
public interface ItemTooltipCallback {

    Event<ItemTooltipCallback> EVENT = EventFactory.createArrayBacked(ItemTooltipCallback.class,
            listeners -> (stack, tooltipContext, tooltipType, lines) -> {
                for (ItemTooltipCallback listener : listeners) {
                    listener.getTooltip(stack, tooltipContext, tooltipType, lines);
                }
            });

    void getTooltip(class_1799 stack, class_1792.class_9635 tooltipContext, class_1836 tooltipType, List<class_2561> lines);
}
