/*
 * Checks that quads from a dynamic baked model carry the expected shade and ambient-occlusion
 * flags, adding a message to the caller's problems list for each failed expectation and returning
 * how many ran. The private Probe model builds four quads once: two through the createQuad
 * overloads, which must come out flat, one through QuadBakingVertexConsumer with both flags
 * requested, and one through the plain five-argument constructor. run first reads the flags off
 * the baked quads, then emits the same quads through the Fabric renderer into a mesh via
 * MeshContext and checks each one's RenderMaterial.
 */
package mcjty.lib.fabric.client.model;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import mcjty.lib.client.AbstractDynamicBakedModel;
import mcjty.lib.fabric.client.model.data.ModelData;
import mcjty.lib.fabric.client.model.pipeline.AmbientOcclusionQuad;
import mcjty.lib.fabric.client.model.pipeline.QuadBakingVertexConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.renderer.v1.RendererAccess;
import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.fabricmc.fabric.api.renderer.v1.mesh.Mesh;
import net.fabricmc.fabric.api.renderer.v1.mesh.MeshBuilder;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.fabricmc.fabric.api.util.TriState;
import net.minecraft.class_1047;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1920;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_777;

/**
 * Checks the shading and ambient-occlusion flags of quads made by a dynamic model, both on the baked quads and on
 * the materials they get when emitted through the renderer.
 */
@Environment(EnvType.CLIENT)
public final class DynamicQuadLightingCheck {

    private DynamicQuadLightingCheck() {
    }

    /** @return how many expectations ran. */
    public static int run(class_1920 level, class_2338 pos, List<String> problems) {
        // Every probe quad uses this one sprite, taken from the atlas named by
        // class_1059.field_5275; the checks look only at lighting flags, not at the texture.
        class_1058 sprite = class_310.method_1551().method_1554()
                .method_24153(class_1059.field_5275)
                .method_4608(class_1047.method_4539());
        Probe probe = new Probe(sprite);

        // A one-element array so the static expect helper can bump a counter owned by run; the
        // total is 7 when the mesh count is wrong and 15 when the eight per-quad checks also run.
        int[] count = {0};

        // Quads from both createQuad conventions must come out flat: no shade, no ambient occlusion.
        expect(count, problems, !probe.hilight.method_24874(),
                "createQuad(..., hilight) quad has shade=true (NeoForge: false)");
        expect(count, problems, !AmbientOcclusionQuad.hasAmbientOcclusion(probe.hilight),
                "createQuad(..., hilight) quad has ambient occlusion (NeoForge: false)");

        expect(count, problems, !probe.rgba.method_24874(),
                "createQuad(..., r, g, b, a) quad has shade=true (NeoForge: false)");
        expect(count, problems, !AmbientOcclusionQuad.hasAmbientOcclusion(probe.rgba),
                "createQuad(..., r, g, b, a) quad has ambient occlusion (NeoForge: false)");

        // A quad whose setters ask for both must come out with BOTH on, so the convention is not just
        // "everything is off".
        expect(count, problems, probe.lit.method_24874() && AmbientOcclusionQuad.hasAmbientOcclusion(probe.lit),
                "setShade(true) + setHasAmbientOcclusion(true) did not reach the baked quad");

        // The plain five-argument constructor must keep ambient occlusion.
        expect(count, problems, AmbientOcclusionQuad.hasAmbientOcclusion(probe.vanilla),
                "a vanilla five-argument BakedQuad lost its ambient occlusion (NeoForge's patch: true)");

        // Now through the renderer: emit the probe's quads into a mesh and read them back with their RenderMaterial.
        MeshBuilder builder = RendererAccess.INSTANCE.getRenderer().meshBuilder();
        // Wraps the builder's emitter so emitBlockQuads writes straight into the mesh; MeshContext
        // throws on the transform and baked-model-consumer calls, so this relies on emitBlockQuads
        // needing only the emitter.
        RenderContext context = new MeshContext(builder.getEmitter());
        // Probe.getQuads ignores the state and random source and answers only the null side, so
        // exactly four quads are expected here.
        probe.emitBlockQuads(level, class_2246.field_10340.method_9564(),
                pos, class_5819::method_43047, context);

        Mesh mesh = builder.build();
        List<RenderMaterial> materials = new ArrayList<>();
        // Materials are collected in mesh order, and the loop below pairs index i with names[i]
        // and flat[i], which follow the getQuads list order.
        mesh.forEach(quad -> materials.add(quad.material()));

        expect(count, problems, materials.size() == 4,
                "emitBlockQuads emitted " + materials.size() + " quad(s) for the probe's 4");
        // The per-quad comparison runs only when the count matches, so a short or long mesh cannot
        // misalign names or index past the list.
        if (materials.size() == 4) {
            // Flat quads must disable diffuse and ambient occlusion; the others keep the defaults.
            String[] names = {"createQuad(hilight)", "createQuad(rgba)", "shaded+AO", "vanilla"};
            boolean[] flat = {true, true, false, false};
            for (int i = 0; i < 4; i++) {
                RenderMaterial m = materials.get(i);
                expect(count, problems, m.disableDiffuse() == flat[i],
                        "emitted " + names[i] + " quad: disableDiffuse=" + m.disableDiffuse()
                                + ", expected " + flat[i]);
                // Flat quads must force ambient occlusion off; the other two must leave it at
                // DEFAULT, e.g. index 2 expects disableDiffuse=false and ambientOcclusion=DEFAULT.
                TriState ao = flat[i] ? TriState.FALSE : TriState.DEFAULT;
                expect(count, problems, m.ambientOcclusion() == ao,
                        "emitted " + names[i] + " quad: ambientOcclusion=" + m.ambientOcclusion() + ", expected " + ao);
            }
        }

        return count[0];
    }

    private static void expect(int[] count, List<String> problems, boolean ok, String message) {
        count[0]++;
        if (!ok) {
            // Passes add nothing here; each failure gets a fixed prefix naming this check.
            problems.add("dynamic-model quad lighting (catalog B53): " + message);
        }
    }

    /** A dynamic model making one quad per creation convention. */
    private static final class Probe extends AbstractDynamicBakedModel {
        private final class_1058 sprite;
        final class_777 hilight;
        final class_777 rgba;
        final class_777 lit;
        final class_777 vanilla;

        Probe(class_1058 sprite) {
            this.sprite = sprite;
            hilight = createQuad(v(0, 1, 0), v(0, 1, 1), v(1, 1, 1), v(1, 1, 0), sprite, 1f);
            // Every vertex has x = 1, made through the r, g, b, a overload with each channel at 1.
            rgba = createQuad(v(1, 1, 1), v(1, 0, 1), v(1, 0, 0), v(1, 1, 0), sprite, 1f, 1f, 1f, 1f);

            QuadBakingVertexConsumer consumer = new QuadBakingVertexConsumer();
            consumer.setSprite(sprite);
            consumer.setDirection(class_2350.field_11043);
            // Both flags on, the opposite of the two createQuad quads, so a convention that simply
            // clears everything fails the lit check.
            consumer.setShade(true);
            consumer.setHasAmbientOcclusion(true);
            for (int i = 0; i < 4; i++) {
                // The three values for vertex i are 1 for x when i is 1 or 2, 1 for y when i is
                // below 2, and 0 for z, giving (0,1,0), (1,1,0), (1,0,0), (0,0,0).
                consumer.method_22912((i == 1 || i == 2) ? 1 : 0, i < 2 ? 1 : 0, 0);
                consumer.method_1336(255, 255, 255, 255);
                consumer.method_22913(sprite.method_4594(), sprite.method_4593());
                consumer.method_22921(0, 0);
                consumer.method_22914(0, 0, -1);
            }
            lit = consumer.bakeQuad();

            // Reuses hilight's vertex data through clone, so this quad does not share hilight's
            // array; only the constructor differs.
            vanilla = new class_777(hilight.method_3357().clone(), -1, class_2350.field_11036, sprite, true);
        }

        /**
         * The null side gets all four quads in the fixed order run checks; any face gets none.
         */
        @Override
        public List<class_777> getQuads(@Nullable class_2680 state, @Nullable class_2350 side,
                                        class_5819 rand, ModelData data, @Nullable class_1921 renderType) {
            // Every probe quad is a null-face one.
            return side == null ? List.of(hilight, rgba, lit, vanilla) : List.of();
        }

        @Override
        public class_1058 method_4711() {
            return sprite;
        }
    }

    /** A {@link RenderContext} whose only job is to hand out the emitter {@code emitBlockQuads} writes through. */
    private record MeshContext(QuadEmitter emitter) implements RenderContext {
        @Override
        public QuadEmitter getEmitter() {
            return emitter;
        }

        @Override
        public boolean hasTransform() {
            return false;
        }

        /**
         * Pushing or popping a transform is not supported here; hasTransform reports false.
         */
        @Override
        public void pushTransform(QuadTransform transform) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void popTransform() {
            throw new UnsupportedOperationException();
        }

        @Override
        public BakedModelConsumer bakedModelConsumer() {
            throw new UnsupportedOperationException();
        }

    }
}
