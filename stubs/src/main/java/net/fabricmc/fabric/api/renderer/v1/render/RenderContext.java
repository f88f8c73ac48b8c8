// Stand-in for Fabric API (fabric-renderer-api-v1, RenderContext): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.renderer.v1.render;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.renderer.v1.mesh.MutableQuadView;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.minecraft.class_1087;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

/** Where a model emits its quads while it is being rendered. */
public interface RenderContext {

    QuadEmitter getEmitter();

    /** Whether faces toward this side are hidden by a neighbour; nothing is culled by default. */
    default boolean isFaceCulled(@Nullable class_2350 face) {
        return false;
    }

    boolean hasTransform();

    void pushTransform(QuadTransform transform);

    void popTransform();

    BakedModelConsumer bakedModelConsumer();

    @FunctionalInterface
    interface QuadTransform {
        /** @return false to drop the quad. */
        boolean transform(MutableQuadView quad);
    }

    interface BakedModelConsumer extends Consumer<class_1087> {
        @Override
        void accept(class_1087 model);

        void accept(class_1087 model, @Nullable class_2680 state);
    }
}
