// Stand-in for Fabric API (fabric-renderer-api-v1 implementation, the renderer behind RendererAccess): small working replacement, only the members this project uses.
package net.fabricmc.fabric.impl.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.renderer.v1.Renderer;
import net.fabricmc.fabric.api.renderer.v1.material.MaterialFinder;
import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.fabricmc.fabric.api.renderer.v1.mesh.Mesh;
import net.fabricmc.fabric.api.renderer.v1.mesh.MeshBuilder;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadView;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.fabricmc.fabric.api.util.TriState;
import net.minecraft.class_1087;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_5819;
import net.minecraft.class_777;

/** A renderer that records quads with their materials: enough for meshes, nothing is drawn. */
public final class SimpleRenderer implements Renderer {

    public static final SimpleRenderer INSTANCE = new SimpleRenderer();

    /** The default material: diffuse shading on, ambient occlusion as the block says. */
    private static final RenderMaterial STANDARD = new Material(false, TriState.DEFAULT);

    private SimpleRenderer() {
    }

    @Override
    public MeshBuilder meshBuilder() {
        return new Builder();
    }

    @Override
    public MaterialFinder materialFinder() {
        return new Finder();
    }

    /**
     * Fabric's vanilla encoding: the quads of each of the six sides (skipping culled ones when no transform
     * is active) and then of no side, each emitted with the standard material.
     */
    public static void emitVanillaQuads(class_1087 model, @Nullable class_2680 state,
                                        Supplier<class_5819> randomSupplier, RenderContext context) {
        QuadEmitter emitter = context.getEmitter();
        class_2350[] sides = class_2350.values();
        for (int i = 0; i <= sides.length; i++) {
            class_2350 cullFace = i < sides.length ? sides[i] : null;
            if (!context.hasTransform() && context.isFaceCulled(cullFace)) {
                continue;
            }
            for (class_777 quad : model.method_4707(state, cullFace, randomSupplier.get())) {
                emitter.fromVanilla(quad, STANDARD, cullFace);
                emitter.emit();
            }
        }
    }

    private record Material(boolean disableDiffuse, TriState ambientOcclusion) implements RenderMaterial {
    }

    private static final class Finder implements MaterialFinder {
        private boolean disableDiffuse;
        private TriState ambientOcclusion = TriState.DEFAULT;

        @Override
        public MaterialFinder disableDiffuse(boolean disable) {
            disableDiffuse = disable;
            return this;
        }

        @Override
        public MaterialFinder ambientOcclusion(TriState mode) {
            ambientOcclusion = mode;
            return this;
        }

        @Override
        public RenderMaterial find() {
            return new Material(disableDiffuse, ambientOcclusion);
        }
    }

    /** One emitted quad: its material. */
    private record Quad(RenderMaterial material) implements QuadView {
    }

    private static final class Builder implements MeshBuilder, QuadEmitter {
        private final List<Quad> quads = new ArrayList<>();
        private RenderMaterial material = STANDARD;

        @Override
        public QuadEmitter getEmitter() {
            return this;
        }

        @Override
        public Mesh build() {
            List<Quad> built = List.copyOf(quads);
            quads.clear();
            return consumer -> built.forEach(consumer);
        }

        @Override
        public RenderMaterial material() {
            return material;
        }

        @Override
        public QuadEmitter material(RenderMaterial material) {
            this.material = material;
            return this;
        }

        @Override
        public QuadEmitter fromVanilla(class_777 quad, RenderMaterial material, class_2350 cullFace) {
            // Only the material is kept; the quad's vertices, color index and the cullFace
            // argument are dropped, whereas Fabric API copies them into the emitter. An unshaded
            // quad gets diffuse shading turned off, as in Fabric API.
            if (!quad.method_24874()) {
                material = new Material(true, material.ambientOcclusion());
            }
            return material(material);
        }

        @Override
        public QuadEmitter emit() {
            quads.add(new Quad(material));
            material = STANDARD;
            return this;
        }
    }
}
