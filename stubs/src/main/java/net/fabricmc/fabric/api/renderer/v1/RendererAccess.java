// Stand-in for Fabric API (fabric-renderer-api-v1, RendererAccess): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.renderer.v1;

import javax.annotation.Nullable;

import net.fabricmc.fabric.impl.renderer.SimpleRenderer;

/** Gives access to the active renderer; here the built-in mesh-recording renderer is always active. */
public interface RendererAccess {

    RendererAccess INSTANCE = () -> SimpleRenderer.INSTANCE;

    @Nullable
    Renderer getRenderer();
}
