// Stand-in for Fabric API (fabric-renderer-api-v1, MaterialFinder): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.renderer.v1.material;

import net.fabricmc.fabric.api.util.TriState;

/** A mutable material description; {@link #find()} gives the matching immutable material. */
public interface MaterialFinder {

    MaterialFinder disableDiffuse(boolean disable);

    MaterialFinder ambientOcclusion(TriState mode);

    RenderMaterial find();
}
