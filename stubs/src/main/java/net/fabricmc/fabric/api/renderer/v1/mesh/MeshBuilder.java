// Stand-in for Fabric API (fabric-renderer-api-v1, MeshBuilder): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.renderer.v1.mesh;

public interface MeshBuilder {

    /** The emitter that adds quads to this builder. */
    QuadEmitter getEmitter();

    /** A mesh of the quads emitted so far; the builder starts empty again. */
    Mesh build();
}
