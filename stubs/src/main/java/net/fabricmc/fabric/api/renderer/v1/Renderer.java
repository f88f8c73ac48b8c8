// Stand-in for Fabric API (fabric-renderer-api-v1, Renderer): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.renderer.v1;

import net.fabricmc.fabric.api.renderer.v1.material.MaterialFinder;
import net.fabricmc.fabric.api.renderer.v1.mesh.MeshBuilder;

public interface Renderer {

    /** A new builder; its emitter records every emitted quad. */
    MeshBuilder meshBuilder();

    /** A new finder, starting at the default material. */
    MaterialFinder materialFinder();
}
