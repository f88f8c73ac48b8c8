// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1542, ItemEntity): plain, only the members this project uses.
package net.minecraft;

import java.util.UUID;

/** An item stack lying in the level. */
public class class_1542 extends class_1297 {
    private final class_1799 item;
    private int pickupDelay;
    private UUID target;

    public class_1542(class_1937 level, double x, double y, double z, class_1799 item) {
        super(level);
        // No random starting motion is given; Minecraft's constructor tosses the item slightly.
        method_5814(x, y, z);
        this.item = item;
    }

    /** getItem */
    public class_1799 method_6983() {
        return item;
    }

    /** setPickUpDelay */
    public void method_6982(int ticks) {
        this.pickupDelay = ticks;
    }

    /** setNoPickUpDelay */
    public void method_6975() {
        this.pickupDelay = 0;
    }

    /** setTarget: only this player may pick it up. */
    public void method_48349(UUID target) {
        this.target = target;
    }
}
