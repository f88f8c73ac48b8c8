// Stand-in for Fabric API (fabric-renderer-api-v1, QuadView): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.renderer.v1.mesh;

import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;

/** Read access to a quad. */
public interface QuadView {

    RenderMaterial material();
}
