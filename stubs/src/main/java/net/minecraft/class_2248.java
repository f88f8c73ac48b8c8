// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2248, Block): plain, only the members this project uses.
package net.minecraft;

import java.util.List;
import javax.annotation.Nullable;

/** A block type. */
public class class_2248 extends class_4970 implements class_1935 {
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(class_4970.class_2251 properties) {
        super(properties);
    }

    /** defaultBlockState */
    public class_2680 method_9564() {
        return defaultState;
    }

    /** asItem: the item registered for this block (Item.byBlock). */
    @Override
    public class_1792 method_8389() {
        return class_1792.method_7867(this);
    }

    /** getDrops: rolls the block's loot table on the level's server. */
    public static List<class_1799> method_9562(class_2680 state, class_3218 level, class_2338 pos,
                                               @Nullable class_2586 blockEntity) {
        // Ignores pos and blockEntity; the game passes them, with an empty tool, as loot
        // parameters.
        return level.method_8503().method_58576().method_58295(state.method_26204().method_26162())
                .method_51878(level);
    }
}
