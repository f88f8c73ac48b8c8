// Stand-in for DataFixerUpper (com.mojang.datafixers.util.Function3): small working replacement, only the members this project uses.
package com.mojang.datafixers.util;

/** A function of three arguments. */
@FunctionalInterface
public interface Function3<T1, T2, T3, R> {
    R apply(T1 t1, T2 t2, T3 t3);
}
