// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1309, LivingEntity): plain, only the members this project uses.
package net.minecraft;

/** A living entity: holds an item in each hand. */
public abstract class class_1309 extends class_1297 {
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;

    protected class_1309(class_1937 level) {
        super(level);
    }

    /** getItemInHand */
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? mainHand : offHand;
    }

    /** setItemInHand */
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    /** getMainHandItem */
    public class_1799 method_6047() {
        return mainHand;
    }

    /** getOffhandItem */
    public class_1799 method_6079() {
        return offHand;
    }
}
