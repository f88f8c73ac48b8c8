/*
 * Extends the baked quad type with a per-quad ambient-occlusion flag set at construction. Callers
 * query the static hasAmbientOcclusion, which treats any quad that is not this subtype as
 * occluded, so plain quads need no wrapping.
 */
package mcjty.lib.fabric.client.model.pipeline;

import net.minecraft.class_1058;
import net.minecraft.class_2350;
import net.minecraft.class_777;

/**
 * A baked quad that carries its own ambient-occlusion flag, which vanilla's quad does not have.
 */
public class AmbientOcclusionQuad extends class_777 {

    private final boolean hasAmbientOcclusion;

    public AmbientOcclusionQuad(int[] vertices, int tintIndex, class_2350 direction, class_1058 sprite,
                                boolean shade, boolean hasAmbientOcclusion) {
        super(vertices, tintIndex, direction, sprite, shade);
        this.hasAmbientOcclusion = hasAmbientOcclusion;
    }

    /**
     * A plain vanilla quad always has ambient occlusion; only an {@link AmbientOcclusionQuad} can turn it off.
     */
    public static boolean hasAmbientOcclusion(class_777 quad) {
        // A plain class_777 yields true, and an AmbientOcclusionQuad built with false yields
        // false.
        return !(quad instanceof AmbientOcclusionQuad aoQuad) || aoQuad.hasAmbientOcclusion;
    }
}
