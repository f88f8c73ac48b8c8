// Stand-in for Fabric API (fabric-transfer-api-v1, the ItemVariant implementation): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

/** Keeps a private one-item stack as the prototype; it never leaves this class. */
final class ItemVariantImpl implements ItemVariant {

    static final ItemVariant BLANK = new ItemVariantImpl(class_1799.field_8037);

    private final class_1799 prototype;

    private ItemVariantImpl(class_1799 prototype) {
        this.prototype = prototype;
    }

    static ItemVariant of(class_1799 stack) {
        return stack.method_7960() ? BLANK : new ItemVariantImpl(stack.method_46651(1));
    }

    @Override
    public boolean isBlank() {
        return prototype.method_7960();
    }

    @Override
    public class_1792 getObject() {
        return prototype.method_7909();
    }

    @Override
    public boolean matches(class_1799 stack) {
        return class_1799.method_31577(prototype, stack);
    }

    @Override
    public class_1799 toStack(int count) {
        return prototype.method_46651(count);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemVariantImpl other && class_1799.method_31577(prototype, other.prototype);
    }

    @Override
    public int hashCode() {
        return prototype.method_7909().hashCode();
    }

    @Override
    public String toString() {
        return "ItemVariant{" + prototype + "}";
    }
}
