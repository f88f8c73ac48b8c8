// Stand-in for Fabric API (fabric-renderer-api-v1, QuadEmitter): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.renderer.v1.mesh;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.minecraft.class_2350;
import net.minecraft.class_777;

/** A quad being written; {@link #emit()} hands it on and starts a new, default one. */
public interface QuadEmitter extends MutableQuadView {

    @Override
    QuadEmitter material(RenderMaterial material);

    @Override
    QuadEmitter fromVanilla(class_777 quad, RenderMaterial material, @Nullable class_2350 cullFace);

    QuadEmitter emit();
}
