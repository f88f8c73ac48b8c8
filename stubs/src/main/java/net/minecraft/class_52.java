// Stand-in for Minecraft 1.21.1 (net.minecraft.class_52, LootTable): plain, only the members this project uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A loot table, reduced to the item each pool gives: one of it per roll. */
public class class_52 {
    /** EMPTY */
    public static final class_52 field_948 = new class_52(List.of());

    private final List<class_2960> poolItems;

    public class_52(List<class_2960> poolItems) {
        this.poolItems = List.copyOf(poolItems);
    }

    /** getRandomItems (stand-in form: the level instead of the loot parameters). */
    public List<class_1799> method_51878(class_3218 level) {
        List<class_1799> drops = new ArrayList<>();
        for (class_2960 id : poolItems) {
            // No randomness, conditions or functions apply here, unlike Minecraft's pool rolls.
            class_7923.field_41178.method_17966(id).ifPresent(item -> drops.add(new class_1799(item)));
        }
        return drops;
    }
}
