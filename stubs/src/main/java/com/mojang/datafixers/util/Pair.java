// Stand-in for DataFixerUpper (com.mojang.datafixers.util.Pair): small working replacement, only the members this project uses.
package com.mojang.datafixers.util;

/** Two values. */
public final class Pair<F, S> {
    /**
     * There is no equals or hashCode here, unlike DataFixerUpper's Pair, so two pairs compare by
     * identity.
     */
    private final F first;
    private final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <F, S> Pair<F, S> of(F first, S second) {
        return new Pair<>(first, second);
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
