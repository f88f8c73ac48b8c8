// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1761, CreativeModeTab): plain, only the members this project uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A creative inventory tab whose items come from its display-items generator. */
public class class_1761 {
    private final class_2561 displayName;
    private final class_7914 displayItemsGenerator;
    private Collection<class_1799> displayItems = List.of();

    public class_1761(class_2561 displayName, class_7914 displayItemsGenerator) {
        this.displayName = displayName;
        this.displayItemsGenerator = displayItemsGenerator;
    }

    /** buildContents: runs the generator; adding the same stack twice throws, as in the game. */
    public void method_47306(class_8128 parameters) {
        List<class_1799> items = new ArrayList<>();
        // Accepts stacks of any count; the game throws IllegalArgumentException unless the count
        // is exactly 1.
        displayItemsGenerator.accept(parameters, stack -> {
            for (class_1799 existing : items) {
                if (class_1799.method_31577(existing, stack)) {
                    throw new IllegalStateException("Tab " + displayName + " got " + stack + " twice");
                }
            }
            items.add(stack);
        });
        displayItems = items;
    }

    /** getDisplayItems: what the last build produced. */
    public Collection<class_1799> method_47313() {
        return displayItems;
    }

    /** ItemDisplayParameters */
    public record class_8128(class_7699 comp_1251, boolean comp_1252, class_7225.class_7874 comp_1253) {
    }

    /** DisplayItemsGenerator */
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 parameters, class_7704 output);
    }

    /** Output */
    @FunctionalInterface
    public interface class_7704 {
        /** accept(ItemStack) */
        void method_45420(class_1799 stack);
    }
}
