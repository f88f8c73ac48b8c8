package mcjty.lib.fabric.client.event;

import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.List;

import mcjty.lib.fabric.NeoForge;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5348;
import net.minecraft.class_5632;
import net.minecraft.class_5684;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Backs the Fabric version of {@link RenderTooltipEvent.GatherComponents}: the caller stashes the stack whose
 * tooltip is being drawn here and asks this bridge for the final component list.
 */
public final class TooltipGatherBridge {

    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * The stack whose tooltip is being gathered. Empty when not inside an item tooltip - in which case
     * {@link #gather} passes the components through untouched and no event is fired.
     */
    private static class_1799 current = class_1799.field_8037;

    private TooltipGatherBridge() {
    }

    /**
     * Pair with clearCurrentStack once the tooltip is drawn; until then every gather call fires
     * the event for this stack. A null stack counts as empty.
     */
    public static void setCurrentStack(class_1799 stack) {
        current = stack == null ? class_1799.field_8037 : stack;
    }

    public static void clearCurrentStack() {
        current = class_1799.field_8037;
    }

    /**
     * Fire {@link RenderTooltipEvent.GatherComponents} and apply the result to {@code components}.
     *
     * <p>Returns the list to use in place of {@code components}. When no listener adds anything the original list is
     * returned unchanged. A cancelled event yields {@code List.of()}.
     */
    public static List<class_5684> gather(List<class_5684> components) {
        // Read once, so the whole call works with a single stack.
        class_1799 stack = current;
        if (stack.method_7960()) {
            return components;
        }

        class_310 mc = class_310.method_1551();
        List<Either<class_5348, class_5632>> added = new ArrayList<>();
        RenderTooltipEvent.GatherComponents event = new RenderTooltipEvent.GatherComponents(
                stack,
                mc.method_22683().method_4486(),
                mc.method_22683().method_4502(),
                added,
                -1);
        NeoForge.EVENT_BUS.post(event);

        if (event.isCanceled()) {
            // Cancelling drops the original components as well, not just the added ones.
            return List.of();
        }
        if (added.isEmpty()) {
            return components;
        }

        // A new list, so the caller's list is never changed. Added entries follow the originals,
        // in the order listeners added them.
        List<class_5684> out = new ArrayList<>(components);
        // Each Either holds exactly one side, so only one of ifLeft and ifRight runs per entry.
        for (Either<class_5348, class_5632> element : added) {
            element.ifLeft(text -> out.add(toClient(text)));
            element.ifRight(data -> {
                class_5684 converted = RegisterClientTooltipComponentFactoriesEvent.create(data);
                if (converted != null) {
                    out.add(converted);
                } else {
                    // Data with no factory is logged and skipped, and the rest of the tooltip is
                    // still drawn.
                    LOGGER.error("No client tooltip component factory registered for {} - its tooltip "
                            + "content will not be drawn.", data.getClass().getName());
                }
            });
        }
        return out;
    }

    private static class_5684 toClient(class_5348 text) {
        if (text instanceof class_2561 component) {
            return class_5684.method_32662(component.method_30937());
        }
        // Not a component: wrap it with unlimited width and use the single resulting line.
        return class_5684.method_32662(class_310.method_1551().field_1772
                .method_1728(text, Integer.MAX_VALUE)
                .get(0));
    }
}
