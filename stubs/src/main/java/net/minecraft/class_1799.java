// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1799, ItemStack): plain, only the members this project uses.
package net.minecraft;

import java.util.Objects;

/** A count of one item with its data components. */
public final class class_1799 implements class_9322 {
    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799(null, 0, new class_9335(class_9323.field_49584));

    private final class_1792 item;
    private int count;
    private final class_9335 components;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        // New stacks start with no components, unlike the game, where a stack starts from its
        // item's default components.
        this(item.method_8389(), count, new class_9335(class_9323.field_49584));
    }

    private class_1799(class_1792 item, int count, class_9335 components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    /** isEmpty */
    public boolean method_7960() {
        return this == field_8037 || item == class_1802.field_8162 || count <= 0;
    }

    /** getItem: AIR when empty. */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    /** is(Holder): compares with the item's own registry reference. */
    public boolean method_41406(class_6880<class_1792> holder) {
        return method_7909().method_40131() == holder;
    }

    /** getCount: 0 when empty. */
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** setCount */
    public void method_7939(int count) {
        this.count = count;
    }

    /** grow */
    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    /** shrink */
    public void method_7934(int amount) {
        method_7933(-amount);
    }

    /** getMaxStackSize */
    public int method_7914() {
        // Always the item's default here; the game reads the stack's max-stack-size component, so
        // applied components can change it.
        return method_7909().method_7882();
    }

    /** isStackable (the stand-in has no damageable items) */
    public boolean method_7946() {
        return method_7914() > 1;
    }

    /** getComponents: the stack's own live map. */
    @Override
    public class_9323 method_57353() {
        return method_7960() ? class_9323.field_49584 : components;
    }

    /** applyComponents(DataComponentMap) */
    public void method_57365(class_9323 map) {
        components.method_57933(map);
    }

    /** split: takes up to {@code amount} off this stack into a new one. */
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 split = method_46651(taken);
        method_7934(taken);
        return split;
    }

    /** copy: EMPTY stays EMPTY; otherwise a new stack with its own copy of the components. */
    public class_1799 method_7972() {
        return method_7960() ? field_8037 : new class_1799(item, count, components.method_57941());
    }

    /** copyWithCount */
    public class_1799 method_46651(int count) {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }

    /** matches: same count, item and components. */
    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a == b || a.method_7947() == b.method_7947() && method_31577(a, b);
    }

    /** isSameItemSameComponents */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        if (a.method_7909() != b.method_7909()) {
            return false;
        }
        return a.method_7960() && b.method_7960() || Objects.equals(a.components, b.components);
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
