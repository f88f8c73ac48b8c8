// Stand-in for DataFixerUpper (com.mojang.serialization.DynamicOps): small working replacement, only the members this project uses.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.Map;
import java.util.stream.Stream;

/** Builds and reads values of one serialized format (numbers, strings and maps). */
public interface DynamicOps<T> {

    T empty();

    T emptyMap();

    T createInt(int value);

    T createString(String value);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    /** A copy of {@code map} (a map or empty) with {@code values} added. */
    DataResult<T> mergeToMap(T map, Map<T, T> values);

    DataResult<Stream<Pair<T, T>>> getMapValues(T input);
}
