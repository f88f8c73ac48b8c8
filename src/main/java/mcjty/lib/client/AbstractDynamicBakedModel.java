/*
 * Base for block models whose quads are computed in code. The vanilla three-argument quad call and
 * the Fabric renderer path both feed into the subclass's five-argument getQuads, with empty model
 * data and no render type. createQuad bakes one quad from four corner points and a sprite, and
 * derives its normal and nearest direction. emitBlockQuads replays every side's quads into the
 * renderer's emitter and turns each quad's shade and ambient-occlusion flags into a material.
 */
package mcjty.lib.client;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import mcjty.lib.fabric.client.model.data.ModelData;
import mcjty.lib.fabric.client.model.pipeline.AmbientOcclusionQuad;
import mcjty.lib.fabric.client.model.pipeline.QuadBakingVertexConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.renderer.v1.RendererAccess;
import net.fabricmc.fabric.api.renderer.v1.material.MaterialFinder;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.renderer.v1.model.FabricBakedModel;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.fabricmc.fabric.api.util.TriState;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1920;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_806;
import net.minecraft.class_809;

/**
 * Base of the models that build their quads in code. Subclasses implement the five-argument
 * {@code getQuads} and {@code method_4711}; quads made by {@code createQuad} are flat (no shade, no
 * ambient occlusion), and {@link #emitBlockQuads} hands that to the renderer through each quad's
 * material.
 */
@Environment(EnvType.CLIENT)
public abstract class AbstractDynamicBakedModel implements class_1087, FabricBakedModel {

    public abstract List<class_777> getQuads(@Nullable class_2680 state, @Nullable class_2350 side,
                                             class_5819 rand, ModelData data, @Nullable class_1921 renderType);

    /** Vanilla's call: no model data and no render type. */
    @Override
    public List<class_777> method_4707(@Nullable class_2680 state, @Nullable class_2350 side, class_5819 rand) {
        // Sends the three-argument call to the subclass's getQuads, so a subclass writes only one
        // quad source.
        return getQuads(state, side, rand, ModelData.EMPTY, null);
    }

    protected static class_243 v(double x, double y, double z) {
        return new class_243(x, y, z);
    }

    /** A flat quad tinted grey by {@code hilight} (1 is full white). */
    protected class_777 createQuad(class_243 v1, class_243 v2, class_243 v3, class_243 v4, class_1058 sprite,
                                   float hilight) {
        // Uses hilight for all three colour channels with full alpha; for example, hilight 0.5
        // becomes 127 per channel in vertex, because 127.5 is truncated.
        return createQuad(v1, v2, v3, v4, sprite, hilight, hilight, hilight, 1f);
    }

    /**
     * A flat quad over the whole sprite: v1 gets the sprite's top-left corner, v2 bottom-left, v3
     * bottom-right and v4 top-right. Its normal is (v3 - v2) x (v1 - v2), so the vertices run
     * counter-clockwise seen from the front.
     */
    protected class_777 createQuad(class_243 v1, class_243 v2, class_243 v3, class_243 v4, class_1058 sprite,
                                   float r, float g, float b, float a) {
        // Worked example, reading each point as (field_1352, field_1351, field_1350): v1 (0,1,0),
        // v2 (0,0,0) and v3 (1,0,0) give a = (1,0,0) and b = (0,1,0), whose cross product is
        // (0,0,1) with length 1.
        double ax = v3.field_1352 - v2.field_1352, ay = v3.field_1351 - v2.field_1351, az = v3.field_1350 - v2.field_1350;
        double bx = v1.field_1352 - v2.field_1352, by = v1.field_1351 - v2.field_1351, bz = v1.field_1350 - v2.field_1350;
        double nx = ay * bz - az * by, ny = az * bx - ax * bz, nz = ax * by - ay * bx;
        // v1, v2 and v3 must not lie on one line, because a zero cross product makes length 0 and
        // every normal component NaN.
        double length = Math.sqrt(nx * nx + ny * ny + nz * nz);
        // The unit normal is written into every vertex and also picks the quad's direction; the
        // example's (0,0,1) maps through nearestDirection to field_11035.
        float fx = (float) (nx / length), fy = (float) (ny / length), fz = (float) (nz / length);

        QuadBakingVertexConsumer consumer = new QuadBakingVertexConsumer();
        consumer.setSprite(sprite);
        consumer.setDirection(nearestDirection(fx, fy, fz));
        // Both flags are stored on the baked quad, and emitSide later reads them back to set the
        // quad's material.
        consumer.setShade(false);
        consumer.setHasAmbientOcclusion(false);
        // The four vertices are written in corner order with the sprite's UV bounds, so the whole
        // sprite is stretched once across the quad.
        vertex(consumer, v1, sprite.method_4594(), sprite.method_4593(), r, g, b, a, fx, fy, fz);
        vertex(consumer, v2, sprite.method_4594(), sprite.method_4575(), r, g, b, a, fx, fy, fz);
        vertex(consumer, v3, sprite.method_4577(), sprite.method_4575(), r, g, b, a, fx, fy, fz);
        vertex(consumer, v4, sprite.method_4577(), sprite.method_4593(), r, g, b, a, fx, fy, fz);
        return consumer.bakeQuad();
    }

    private static void vertex(QuadBakingVertexConsumer consumer, class_243 pos, float u, float v,
                               float r, float g, float b, float a, float nx, float ny, float nz) {
        // Each vertex gets position, r, g, b and a scaled to 0..255 with truncation, its UV, a
        // zero pair for method_22921, and the shared normal.
        consumer.method_22912((float) pos.field_1352, (float) pos.field_1351, (float) pos.field_1350);
        consumer.method_1336((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255));
        consumer.method_22913(u, v);
        consumer.method_22921(0, 0);
        consumer.method_22914(nx, ny, nz);
    }

    /** The direction closest to the vector (x, y, z); ties go to y, then x. */
    public static class_2350 nearestDirection(double x, double y, double z) {
        // Worked example: (0.5, 0.5, 0.2) ties y with x, so the first test holds and positive y
        // gives field_11036; (0.3, 0.1, 0.3) ties x with z and takes the x branch, giving
        // field_11034.
        double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
        if (ay >= ax && ay >= az) {
            return y < 0 ? class_2350.field_11033 : class_2350.field_11036;
        }
        if (ax >= az) {
            return x < 0 ? class_2350.field_11039 : class_2350.field_11034;
        }
        return z < 0 ? class_2350.field_11043 : class_2350.field_11035;
    }

    /**
     * False, so the renderer calls {@link #emitBlockQuads} instead of reading the vanilla quads
     * itself.
     */
    @Override
    public boolean isVanillaAdapter() {
        return false;
    }

    /**
     * Emits the null-side quads, then each direction's, through the context's emitter only. Each
     * quad's material carries its flags: diffuse off when it is unshaded, ambient occlusion off
     * when the quad has none.
     */
    @Override
    public void emitBlockQuads(class_1920 level, class_2680 state, class_2338 pos, Supplier<class_5819> randomSupplier,
                               RenderContext context) {
        // One emitter and one material finder serve all seven passes; the finder is set up again
        // before each quad's material is looked up.
        QuadEmitter emitter = context.getEmitter();
        MaterialFinder finder = RendererAccess.INSTANCE.getRenderer().materialFinder();
        // Null-side quads come first, then one pass per direction in enum order; the side is also
        // handed to fromVanilla as the quad's cull face.
        emitSide(emitter, finder, state, null, randomSupplier);
        for (class_2350 side : class_2350.values()) {
            emitSide(emitter, finder, state, side, randomSupplier);
        }
    }

    private void emitSide(QuadEmitter emitter, MaterialFinder finder, class_2680 state, @Nullable class_2350 side,
                          Supplier<class_5819> randomSupplier) {
        // Each side draws a fresh random from the supplier, with EMPTY model data and a null
        // render type, as the vanilla call uses.
        for (class_777 quad : getQuads(state, side, randomSupplier.get(), ModelData.EMPTY, null)) {
            // Both flags are set for every quad, so one quad's settings never carry into the next
            // quad's material.
            finder.disableDiffuse(!quad.method_24874());
            finder.ambientOcclusion(AmbientOcclusionQuad.hasAmbientOcclusion(quad) ? TriState.DEFAULT : TriState.FALSE);
            // emit commits the quad that fromVanilla copied in; each quad is emitted on its own.
            emitter.fromVanilla(quad, finder.find(), side);
            emitter.emit();
        }
    }

    @Override
    public boolean method_4708() {
        return true;
    }

    @Override
    public boolean method_4712() {
        return false;
    }

    @Override
    public boolean method_24304() {
        return true;
    }

    @Override
    public boolean method_4713() {
        return false;
    }

    @Override
    public class_809 method_4709() {
        return class_809.field_4301;
    }

    @Override
    public class_806 method_4710() {
        return class_806.field_4292;
    }
}
