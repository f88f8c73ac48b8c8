// Stand-in for Fabric API (fabric-renderer-api-v1, MutableQuadView): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.renderer.v1.mesh;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.minecraft.class_2350;
import net.minecraft.class_777;

/** Write access to a quad. */
public interface MutableQuadView extends QuadView {

    MutableQuadView material(RenderMaterial material);

    /**
     * Takes over a vanilla quad with the given material (the cull face is not kept). A quad without
     * shade gets the material with diffuse shading disabled.
     */
    MutableQuadView fromVanilla(class_777 quad, RenderMaterial material, @Nullable class_2350 cullFace);
}
