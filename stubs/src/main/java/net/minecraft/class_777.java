// Stand-in for Minecraft 1.21.1 (net.minecraft.class_777, BakedQuad): plain, only the members this project uses.
package net.minecraft;

/** A baked quad: packed vertex data, tint, face, sprite and shade flag. */
public class class_777 {
    private final int[] vertices;
    private final int tintIndex;
    private final class_2350 direction;
    private final class_1058 sprite;
    private final boolean shade;

    public class_777(int[] vertices, int tintIndex, class_2350 direction, class_1058 sprite, boolean shade) {
        this.vertices = vertices;
        this.tintIndex = tintIndex;
        this.direction = direction;
        this.sprite = sprite;
        this.shade = shade;
    }

    /** getVertices */
    public int[] method_3357() {
        return vertices;
    }

    /** isShade */
    public boolean method_24874() {
        return shade;
    }
}
