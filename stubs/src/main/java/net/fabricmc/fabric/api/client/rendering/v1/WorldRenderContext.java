// Stand-in for Fabric API (fabric-rendering-v1, WorldRenderContext): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.client.rendering.v1;

import javax.annotation.Nullable;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_9779;

/** What a world-render callback is told about the frame being drawn; the host implements it. */
public interface WorldRenderContext {

    /** May be null at some stages. */
    @Nullable
    class_4587 matrixStack();

    class_4184 camera();

    class_9779 tickCounter();
}
