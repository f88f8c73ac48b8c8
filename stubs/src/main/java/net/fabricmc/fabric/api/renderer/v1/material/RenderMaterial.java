// Stand-in for Fabric API (fabric-renderer-api-v1, RenderMaterial): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.renderer.v1.material;

/** An immutable material, obtained from {@link MaterialFinder#find()}. */
public interface RenderMaterial extends MaterialView {
}
