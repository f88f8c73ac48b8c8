// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1661, Inventory): plain, only the members this project uses.
package net.minecraft;

/** A player's inventory: the 36 main slots. */
public class class_1661 {
    /** items */
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    /** player */
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    /**
     * add: merges the stack into slots holding the same item and components, then into empty slots. The
     * argument keeps what did not fit; true when anything went in.
     */
    public boolean method_7394(class_1799 stack) {
        int before = stack.method_7947();
        // Merging scans from slot 0 only; Minecraft's add first tries the selected hotbar slot,
        // then the offhand, before the other slots.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
                class_1799 slot = field_7547.get(i);
                if (pass == 0 && !slot.method_7960() && class_1799.method_31577(slot, stack)) {
                    int move = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
                    if (move > 0) {
                        slot.method_7933(move);
                        stack.method_7934(move);
                    }
                } else if (pass == 1 && slot.method_7960()) {
                    int move = Math.min(stack.method_7947(), stack.method_7914());
                    field_7547.set(i, stack.method_46651(move));
                    stack.method_7934(move);
                }
            }
        }
        return stack.method_7947() < before;
    }
}
