// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2371, NonNullList): plain, only the members this project uses.
package net.minecraft;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Objects;

/** A fixed-size list that never holds null. */
public class class_2371<E> extends AbstractList<E> {
    private final Object[] items;

    private class_2371(Object[] items) {
        this.items = items;
    }

    /** withSize: {@code size} slots, each holding {@code defaultValue}. */
    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        Object[] items = new Object[size];
        Arrays.fill(items, Objects.requireNonNull(defaultValue));
        return new class_2371<>(items);
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    @SuppressWarnings("unchecked")
    public E set(int index, E value) {
        E previous = (E) items[index];
        items[index] = Objects.requireNonNull(value);
        return previous;
    }

    @Override
    public int size() {
        return items.length;
    }
}
