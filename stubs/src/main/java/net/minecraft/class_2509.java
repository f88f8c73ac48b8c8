// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2509, NbtOps): plain, only the members this project uses.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Map;
import java.util.stream.Stream;

/** Reads and writes codec values as NBT tags. */
public class class_2509 implements DynamicOps<class_2520> {
    /** INSTANCE */
    public static final class_2509 field_11560 = new class_2509();

    protected class_2509() {
    }

    @Override
    public class_2520 empty() {
        return class_2491.field_21033;
    }

    @Override
    public class_2520 emptyMap() {
        return new class_2487();
    }

    @Override
    public class_2520 createInt(int value) {
        return class_2497.method_23247(value);
    }

    @Override
    public class_2520 createString(String value) {
        return class_2519.method_23256(value);
    }

    @Override
    public DataResult<Number> getNumberValue(class_2520 input) {
        return input instanceof class_2514 number ? DataResult.success(number.method_10702()) : DataResult.error(() -> "Not a number");
    }

    @Override
    public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof class_2519 string ? DataResult.success(string.method_10714()) : DataResult.error(() -> "Not a string");
    }

    /** A new compound with the entries of {@code map} (a compound or END) and then {@code values}. */
    @Override
    public DataResult<class_2520> mergeToMap(class_2520 map, Map<class_2520, class_2520> values) {
        if (!(map instanceof class_2487) && map != class_2491.field_21033) {
            return DataResult.error(() -> "mergeToMap called with not a map: " + map);
        }
        class_2487 out = new class_2487();
        if (map instanceof class_2487 compound) {
            for (String key : compound.method_10541()) {
                out.method_10566(key, compound.method_10580(key));
            }
        }
        for (Map.Entry<class_2520, class_2520> entry : values.entrySet()) {
            // A key that is not a string ends the merge at once with an error and no partial
            // result; the game's NbtOps instead goes on putting the string keys and returns its
            // error together with the compound built so far.
            if (!(entry.getKey() instanceof class_2519 key)) {
                return DataResult.error(() -> "key is not a string: " + entry.getKey());
            }
            out.method_10566(key.method_10714(), entry.getValue());
        }
        return DataResult.success(out);
    }

    @Override
    public DataResult<Stream<Pair<class_2520, class_2520>>> getMapValues(class_2520 input) {
        if (!(input instanceof class_2487 compound)) {
            return DataResult.error(() -> "Not a map: " + input);
        }
        return DataResult.success(compound.method_10541().stream().map(key -> Pair.of(createString(key), compound.method_10580(key))));
    }
}
