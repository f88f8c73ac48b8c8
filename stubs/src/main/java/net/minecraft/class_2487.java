// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2487, CompoundTag): plain, only the members this project uses.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import javax.annotation.Nullable;

/** An NBT map from names to tags. */
public final class class_2487 implements class_2520 {
    /**
     * Keeps insertion order, so the key set and toString follow put order, unlike the game's
     * CompoundTag, whose HashMap has no set order.
     */
    private final Map<String, class_2520> tags = new LinkedHashMap<>();

    /** put: returns the previous tag. */
    @Nullable
    public class_2520 method_10566(String key, class_2520 tag) {
        return tags.put(key, tag);
    }

    /** get */
    @Nullable
    public class_2520 method_10580(String key) {
        return tags.get(key);
    }

    /** getAllKeys */
    public Set<String> method_10541() {
        return tags.keySet();
    }

    /** isEmpty */
    public boolean method_33133() {
        return tags.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && tags.equals(other.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("{");
        tags.forEach((key, tag) -> out.append(out.length() > 1 ? "," : "").append(key).append(':').append(tag));
        return out.append('}').toString();
    }
}
