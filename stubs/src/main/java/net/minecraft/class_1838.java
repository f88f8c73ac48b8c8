// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1838, UseOnContext): plain, only the members this project uses.
package net.minecraft;

import javax.annotation.Nullable;

/** An item used on a block: who, with which hand and stack, where. */
public class class_1838 {
    private final class_1937 level;
    @Nullable
    private final class_1657 player;
    private final class_1268 hand;
    private final class_1799 itemStack;
    private final class_3965 hitResult;

    public class_1838(class_1937 level, @Nullable class_1657 player, class_1268 hand, class_1799 itemStack,
                      class_3965 hitResult) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.itemStack = itemStack;
        this.hitResult = hitResult;
    }

    /** getLevel */
    public class_1937 method_8045() {
        return level;
    }

    /** getItemInHand */
    public class_1799 method_8041() {
        return itemStack;
    }

    /** getClickedFace */
    public class_2350 method_8038() {
        return hitResult.method_17780();
    }

    /** getPlayer */
    @Nullable
    public class_1657 method_8036() {
        return player;
    }
}
