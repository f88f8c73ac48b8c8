// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1058, TextureAtlasSprite): plain, only the members this project uses.
package net.minecraft;

/** A sprite in a texture atlas: the u/v bounds it covers. */
public class class_1058 {
    private final float u0;
    private final float u1;
    private final float v0;
    private final float v1;

    public class_1058(float u0, float u1, float v0, float v1) {
        this.u0 = u0;
        this.u1 = u1;
        this.v0 = v0;
        this.v1 = v1;
    }

    /** getU0 */
    public float method_4594() {
        return u0;
    }

    /** getU1 */
    public float method_4577() {
        return u1;
    }

    /** getV0 */
    public float method_4593() {
        return v0;
    }

    /** getV1 */
    public float method_4575() {
        return v1;
    }
}
