/*
 * Works as a vertex sink for one quad: setters fix sprite, direction, shade and ambient occlusion,
 * the vertex calls fill a 32-int array, and bakeQuad wraps it in an AmbientOcclusionQuad. The
 * position call advances the vertex counter, so it must come first for each vertex; the other
 * calls index the current vertex and need a position call before them. A fifth position call would
 * index past the array.
 */
package mcjty.lib.fabric.client.model.pipeline;

import net.minecraft.class_1058;
import net.minecraft.class_2350;
import net.minecraft.class_4588;
import net.minecraft.class_777;

/**
 * Collects four vertices in the block vertex layout and bakes them into one quad. Each vertex is started by
 * {@code method_22912} (position); the other calls fill the vertex started last.
 */
public class QuadBakingVertexConsumer implements class_4588 {

    /** Position (3 floats), color, uv (2 floats), light and normal: 8 ints per vertex. */
    private static final int STRIDE = 8;

    /**
     * 4 vertices times 8 ints gives 32; a field lives at vertex * STRIDE + offset.
     */
    private final int[] vertices = new int[4 * STRIDE];
    /**
     * -1 means no vertex has started; the first position call moves it to 0.
     */
    private int vertex = -1;
    private class_1058 sprite;
    private class_2350 direction = class_2350.field_11033;
    private boolean shade = true;
    private boolean hasAmbientOcclusion = true;

    public void setSprite(class_1058 sprite) {
        this.sprite = sprite;
    }

    public void setDirection(class_2350 direction) {
        this.direction = direction;
    }

    public void setShade(boolean shade) {
        this.shade = shade;
    }

    public void setHasAmbientOcclusion(boolean hasAmbientOcclusion) {
        this.hasAmbientOcclusion = hasAmbientOcclusion;
    }

    @Override
    public class_4588 method_22912(float x, float y, float z) {
        vertex++;
        int base = vertex * STRIDE;
        // Floats are stored as raw bits so the int array holds them without loss.
        vertices[base] = Float.floatToRawIntBits(x);
        vertices[base + 1] = Float.floatToRawIntBits(y);
        vertices[base + 2] = Float.floatToRawIntBits(z);
        return this;
    }

    /** Stored as the bytes r, g, b, a in memory order. */
    @Override
    public class_4588 method_1336(int r, int g, int b, int a) {
        // (255,255,255,255) packs to 0xFFFFFFFF; (255,0,0,255) gives 0xFF0000FF.
        vertices[vertex * STRIDE + 3] = (r & 0xFF) | (g & 0xFF) << 8 | (b & 0xFF) << 16 | (a & 0xFF) << 24;
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        vertices[vertex * STRIDE + 4] = Float.floatToRawIntBits(u);
        vertices[vertex * STRIDE + 5] = Float.floatToRawIntBits(v);
        return this;
    }

    /** The block layout has no overlay coordinates, so they are dropped. */
    public class_4588 method_60796(int u, int v) {
        return this;
    }

    @Override
    public class_4588 method_22921(int u, int v) {
        // Low 16 bits hold u and high 16 hold v; (240, 240) packs to 0x00F000F0.
        vertices[vertex * STRIDE + 6] = (u & 0xFFFF) | (v & 0xFFFF) << 16;
        return this;
    }

    /** Packed as three signed bytes, each component scaled by 127. */
    @Override
    public class_4588 method_22914(float x, float y, float z) {
        // Normal (0, 0, 1) packs to 0x007F0000; a component of -1 becomes byte 0x81 after masking,
        // and the top byte stays 0.
        vertices[vertex * STRIDE + 7] = ((byte) (x * 127) & 0xFF) | ((byte) (y * 127) & 0xFF) << 8
                | ((byte) (z * 127) & 0xFF) << 16;
        return this;
    }

    /** The quad is untinted (tint index -1). */
    public class_777 bakeQuad() {
        // Direction, shade and ambient occlusion are read only here, so their setters may be
        // called any time before this.
        return new AmbientOcclusionQuad(vertices, -1, direction, sprite, shade, hasAmbientOcclusion);
    }
}
