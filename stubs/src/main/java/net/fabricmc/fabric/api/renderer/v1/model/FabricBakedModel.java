// Stand-in for Fabric API (fabric-renderer-api-v1, FabricBakedModel): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.renderer.v1.model;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.fabricmc.fabric.impl.renderer.SimpleRenderer;
import net.minecraft.class_1087;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_5819;

/**
 * The renderer's view of a baked model (Fabric adds it to every {@code class_1087}). The defaults emit the
 * vanilla {@code getQuads} of each side and of no side, in that order, with the standard material.
 */
public interface FabricBakedModel {

    /** True when the model only uses the vanilla quads, so the defaults below apply. */
    default boolean isVanillaAdapter() {
        return true;
    }

    default void emitBlockQuads(class_1920 blockView, class_2680 state, class_2338 pos,
                                Supplier<class_5819> randomSupplier, RenderContext context) {
        SimpleRenderer.emitVanillaQuads((class_1087) this, state, randomSupplier, context);
    }
}
