// Stand-in for Fabric API (fabric-renderer-api-v1, MaterialView): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.renderer.v1.material;

import net.fabricmc.fabric.api.util.TriState;

/** The properties of a material: diffuse shading off or not, and the ambient-occlusion mode. */
public interface MaterialView {

    boolean disableDiffuse();

    TriState ambientOcclusion();
}
