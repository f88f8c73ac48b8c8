// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1277, SimpleContainer): plain, only the members this project uses.
package net.minecraft;

/** A container holding its stacks in a list. */
public class class_1277 implements class_1263 {
    private final class_2371<class_1799> items;

    public class_1277(int size) {
        this.items = class_2371.method_10213(size, class_1799.field_8037);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < items.size() ? items.get(slot) : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960() || amount <= 0) {
            return class_1799.field_8037;
        }
        class_1799 removed = stack.method_7971(amount);
        method_5431();
        return removed;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // The stack is stored untrimmed; Minecraft's setItem limits its count to the max stack
        // size.
        items.set(slot, stack);
        method_5431();
    }

    @Override
    public void method_5431() {
    }
}
