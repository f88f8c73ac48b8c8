// Stand-in for Fabric API (fabric-renderer-api-v1, Mesh): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.renderer.v1.mesh;

import java.util.function.Consumer;

/** Immutable emitted quads, replayed in emission order. */
public interface Mesh {

    void forEach(Consumer<QuadView> consumer);
}
