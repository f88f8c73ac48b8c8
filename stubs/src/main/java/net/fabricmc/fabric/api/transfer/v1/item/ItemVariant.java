// Stand-in for Fabric API (fabric-transfer-api-v1, ItemVariant): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.fabricmc.fabric.api.transfer.v1.storage.TransferVariant;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

/** An immutable item with its components, without a count; equal variants are interchangeable keys. */
public interface ItemVariant extends TransferVariant<class_1792> {

    /** The item and components of the stack (its count is ignored). */
    static ItemVariant of(class_1799 stack) {
        return ItemVariantImpl.of(stack);
    }

    /** Same item and same components as the stack. */
    boolean matches(class_1799 stack);

    default class_1792 getItem() {
        return getObject();
    }

    default class_1799 toStack() {
        return toStack(1);
    }

    /** A new stack of this item, carrying a copy of the components. */
    class_1799 toStack(int count);
}
