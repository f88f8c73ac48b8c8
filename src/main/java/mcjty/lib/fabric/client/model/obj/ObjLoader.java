/*
 * Turns a model JSON that names this loader into a baked model built from a Wavefront OBJ file.
 * read checks the JSON, looks the OBJ resource up through the game client, and streams it line by
 * line into an ObjGeometry, which keeps raw vertex data and faces as zero-based index triples.
 * bake then resolves the one texture sprite and makes one quad per face through
 * QuadBakingVertexConsumer, wrapping them in Baked, which hands them out only for the null side.
 * register has to run before RegisterGeometryLoaders is posted, or the listener misses the event.
 */
package mcjty.lib.fabric.client.model.obj;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import javax.annotation.Nullable;

import mcjty.lib.client.AbstractDynamicBakedModel;
import mcjty.lib.fabric.McJtyLibFabric;
import mcjty.lib.fabric.client.event.ModelEvent;
import mcjty.lib.fabric.client.model.data.ModelData;
import mcjty.lib.fabric.client.model.geometry.IGeometryBakingContext;
import mcjty.lib.fabric.client.model.geometry.IGeometryLoader;
import mcjty.lib.fabric.client.model.geometry.IUnbakedGeometry;
import mcjty.lib.fabric.client.model.pipeline.QuadBakingVertexConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1047;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1087;
import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_3665;
import net.minecraft.class_4730;
import net.minecraft.class_5819;
import net.minecraft.class_7775;
import net.minecraft.class_777;
import net.minecraft.class_806;

/**
 * The {@code neoforge:obj} geometry loader, so model JSONs written for NeoForge keep loading. It
 * reads the Wavefront file named by {@code "model"}: vertices, texture coordinates, normals and
 * faces, each face (a triangle or a quad) baked into one quad. The whole model uses the JSON's
 * {@code "texture"} texture; material libraries are not read. Positions are in block units and
 * are not rotated by the model state.
 */
@Environment(EnvType.CLIENT)
public final class ObjLoader implements IGeometryLoader<ObjLoader.ObjGeometry> {

    /**
     * Uses the neoforge namespace with path obj, so JSONs whose loader key names neoforge:obj
     * select this loader unchanged.
     */
    public static final class_2960 ID = class_2960.method_60655("neoforge", "obj");
    /**
     * The loader holds no state and each read builds a fresh ObjGeometry, so one shared instance
     * serves every model.
     */
    public static final ObjLoader INSTANCE = new ObjLoader();

    private ObjLoader() {
    }

    /**
     * Registers the loader when {@link ModelEvent.RegisterGeometryLoaders} is posted on the mod
     * bus.
     */
    public static void register() {
        // Calling register only adds a listener; nothing is registered until
        // RegisterGeometryLoaders is posted afterwards.
        McJtyLibFabric.MOD_BUS.addListener(ModelEvent.RegisterGeometryLoaders.class, event -> event.register(ID, INSTANCE));
    }

    @Override
    public ObjGeometry read(JsonObject json, JsonDeserializationContext context) {
        // The model key is required, since without it no OBJ file can be located; parsing stops
        // with a JsonParseException.
        if (!json.has("model")) {
            throw new JsonParseException("OBJ model JSON has no \"model\" location");
        }
        // The string is used whole and nothing here appends a folder or extension, so it must name
        // the OBJ file exactly.
        class_2960 location = class_2960.method_60654(json.get("model").getAsString());
        // A missing textures object becomes an empty one, so the has check below needs no null
        // test.
        JsonObject textures = json.has("textures") ? json.getAsJsonObject("textures") : new JsonObject();

        // The OBJ file is read here during read, not at bake time, so it must already exist when
        // the JSON is parsed.
        Optional<class_3298> resource = class_310.method_1551().method_1478().method_14486(location);
        if (resource.isEmpty()) {
            throw new JsonParseException("OBJ file " + location + " not found");
        }
        // Without a texture entry the whole model uses class_1047.method_4539; any other keys in
        // textures are ignored.
        ObjGeometry geometry = new ObjGeometry(textures.has("texture")
                ? class_2960.method_60654(textures.get("texture").getAsString()) : class_1047.method_4539());
        // Try-with-resources closes the reader on every exit; a NumberFormatException or index
        // error from parseLine is unchecked and propagates as is, and only IOException is wrapped
        // below.
        try (BufferedReader reader = resource.get().method_43039()) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Trimming matters because split on whitespace would give an empty first token for
                // an indented line, hiding its keyword.
                geometry.parseLine(line.trim());
            }
        } catch (IOException e) {
            throw new JsonParseException("Could not read OBJ file " + location, e);
        }
        return geometry;
    }

    /** The parsed file. Face vertices are {position, uv, normal} index triples, -1 where absent. */
    public static final class ObjGeometry implements IUnbakedGeometry<ObjGeometry> {
        private final class_2960 texture;
        /**
         * Each list grows in file order, so list index plus 1 is the OBJ's 1-based index for that
         * kind of entry.
         */
        private final List<float[]> positions = new ArrayList<>();
        private final List<float[]> uvs = new ArrayList<>();
        private final List<float[]> normals = new ArrayList<>();
        /**
         * One int[][] per face, its length the corner count; bake reads corners 0 to 3.
         */
        private final List<int[][]> faces = new ArrayList<>();

        ObjGeometry(class_2960 texture) {
            this.texture = texture;
        }

        /**
         * Every line other than v, vt, vn and f (comments, groups, materials, smoothing) is
         * skipped.
         */
        void parseLine(String line) {
            // A blank line, already trimmed, splits to a single empty token and falls to the
            // default branch.
            String[] parts = line.split("\\s+");
            switch (parts[0]) {
                // Only the first three numbers are read, so an optional fourth w value is ignored;
                // fewer than three throws.
                case "v" -> positions.add(floats(parts, 3));
                // Only u and v are read; a third texture coordinate is ignored.
                case "vt" -> uvs.add(floats(parts, 2));
                case "vn" -> normals.add(floats(parts, 3));
                case "f" -> {
                    // The keyword token is left out, so the line f 1 2 3 gives a face of three
                    // corners.
                    int[][] face = new int[parts.length - 1][];
                    for (int i = 1; i < parts.length; i++) {
                        // v, v/vt, v//vn or v/vt/vn; indexes count from 1.
                        String[] refs = parts[i].split("/");
                        // For example, 5//2 splits to 5, empty, 2 and becomes {4, -1, 1}, while 7
                        // alone becomes {6, -1, -1}.
                        face[i - 1] = new int[]{index(refs, 0), index(refs, 1), index(refs, 2)};
                    }
                    faces.add(face);
                }
                default -> {
                }
            }
        }

        /**
         * Reads count numbers after the keyword token; extra tokens are left unread.
         */
        private static float[] floats(String[] parts, int count) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = Float.parseFloat(parts[i + 1]);
            }
            return values;
        }

        /**
         * Turns one slash field into a zero-based index, or -1 when the slot is absent or empty,
         * which bakeQuad treats as use the default.
         */
        private static int index(String[] refs, int slot) {
            if (refs.length <= slot || refs[slot].isEmpty()) {
                return -1;
            }
            return Integer.parseInt(refs[slot]) - 1;
        }

        @Override
        public class_1087 bake(IGeometryBakingContext context, class_7775 baker,
                               Function<class_4730, class_1058> spriteGetter, class_3665 modelState,
                               class_806 overrides) {
            // The sprite is looked up once for the texture in atlas class_1059.field_5275 and
            // shared by every quad, which is why the model has one texture.
            class_1058 sprite = spriteGetter.apply(new class_4730(class_1059.field_5275, texture));
            List<class_777> quads = new ArrayList<>();
            for (int[][] face : faces) {
                // A triangle becomes one quad with its last corner repeated.
                quads.add(bakeQuad(sprite, face[0], face[1], face[2], face[Math.min(3, face.length - 1)]));
            }
            // The same sprite serves as the particle sprite.
            return new Baked(quads, sprite);
        }

        /** Shaded, with ambient occlusion, facing the direction nearest the face normal. */
        private class_777 bakeQuad(class_1058 sprite, int[]... corners) {
            // Only the first three corners define the normal, so a non-planar quad is shaded as
            // the plane of its first triangle.
            float[] p0 = positions.get(corners[0][0]);
            float[] p1 = positions.get(corners[1][0]);
            float[] p2 = positions.get(corners[2][0]);
            // (p1 - p0) x (p2 - p0): the face normal for counter-clockwise corners.
            float ax = p1[0] - p0[0], ay = p1[1] - p0[1], az = p1[2] - p0[2];
            float bx = p2[0] - p0[0], by = p2[1] - p0[1], bz = p2[2] - p0[2];
            // Corners (0,0,0), (1,0,0), (0,1,0) give a = (1,0,0), b = (0,1,0) and the normal
            // (0,0,1).
            float[] faceNormal = {ay * bz - az * by, az * bx - ax * bz, ax * by - ay * bx};
            float length = (float) Math.sqrt(faceNormal[0] * faceNormal[0] + faceNormal[1] * faceNormal[1]
                    + faceNormal[2] * faceNormal[2]);
            // Collinear or repeated corners give length 0; skipping the division avoids NaN and
            // leaves a zero normal.
            if (length > 0) {
                faceNormal = new float[]{faceNormal[0] / length, faceNormal[1] / length, faceNormal[2] / length};
            }

            QuadBakingVertexConsumer consumer = new QuadBakingVertexConsumer();
            consumer.setSprite(sprite);
            // Only the direction is set, so shade and ambient occlusion keep the consumer's
            // defaults of true.
            consumer.setDirection(AbstractDynamicBakedModel.nearestDirection(faceNormal[0], faceNormal[1], faceNormal[2]));
            // bake always passes exactly four corners, matching the consumer's four vertex slots;
            // each position call starts the next one.
            for (int[] corner : corners) {
                float[] p = positions.get(corner[0]);
                // A missing uv maps to the sprite's first corner; a missing normal falls back to
                // the computed face normal.
                float[] uv = corner[1] < 0 ? new float[]{0, 0} : uvs.get(corner[1]);
                float[] n = corner[2] < 0 ? faceNormal : normals.get(corner[2]);
                consumer.method_22912(p[0], p[1], p[2]);
                // Opaque white, so the texture is drawn with its own colours.
                consumer.method_1336(255, 255, 255, 255);
                // Each coordinate is interpolated as a + (b - a) * uv between the sprite's two
                // bounds; e.g. uv (0.5, 0.5) lands halfway across the sprite on both axes.
                consumer.method_22913(sprite.method_4594() + (sprite.method_4577() - sprite.method_4594()) * uv[0],
                        sprite.method_4593() + (sprite.method_4575() - sprite.method_4593()) * uv[1]);
                consumer.method_22921(0, 0);
                consumer.method_22914(n[0], n[1], n[2]);
            }
            // A fresh consumer per quad, so its vertex counter starts at -1 each time.
            return consumer.bakeQuad();
        }
    }

    /** All quads are null-side quads, so none is culled against a neighbour. */
    private static final class Baked extends AbstractDynamicBakedModel {
        private final List<class_777> quads;
        private final class_1058 particle;

        Baked(List<class_777> quads, class_1058 particle) {
            this.quads = quads;
            this.particle = particle;
        }

        @Override
        public List<class_777> getQuads(@Nullable class_2680 state, @Nullable class_2350 side, class_5819 rand,
                                        ModelData data, @Nullable class_1921 renderType) {
            // Only the null-side request gets quads and every face request gets an empty list, so
            // each quad is returned for one request rather than once per side; the list itself is
            // returned, not a copy.
            return side == null ? quads : List.of();
        }

        @Override
        public class_1058 method_4711() {
            return particle;
        }
    }
}
