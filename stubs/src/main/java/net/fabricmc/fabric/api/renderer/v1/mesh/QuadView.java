// Stand-in for Fabric API (fabric-renderer-api-v1, QuadView): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.renderer.v1.mesh;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.minecraft.class_2350;

/** Read access to a quad. */
public interface QuadView {

    RenderMaterial material();

    @Nullable
    class_2350 cullFace();
}
