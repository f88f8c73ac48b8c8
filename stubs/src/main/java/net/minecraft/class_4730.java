// Stand-in for Minecraft 1.21.1 (net.minecraft.class_4730, Material): plain, only the members this project uses.
package net.minecraft;

import java.util.Objects;

/** A texture in an atlas: atlas location and texture name; equal by both. */
public class class_4730 {
    private final class_2960 atlasLocation;
    private final class_2960 texture;

    public class_4730(class_2960 atlasLocation, class_2960 texture) {
        this.atlasLocation = atlasLocation;
        this.texture = texture;
    }

    /** texture */
    public class_2960 method_24147() {
        return texture;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_4730 m && m.atlasLocation.equals(atlasLocation) && m.texture.equals(texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(atlasLocation, texture);
    }
}
