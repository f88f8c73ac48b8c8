// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1091, ModelResourceLocation): plain, only the members this project uses.
package net.minecraft;

import java.util.Objects;

/** A model id with its variant; equal by both (a map key). */
public class class_1091 {
    private final class_2960 id;
    private final String variant;

    public class_1091(class_2960 id, String variant) {
        this.id = id;
        this.variant = variant;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1091 m && m.id.equals(id) && m.variant.equals(variant);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, variant);
    }

    @Override
    public String toString() {
        return id + "#" + variant;
    }
}
