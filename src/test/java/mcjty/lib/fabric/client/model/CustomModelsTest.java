/*
 * Starts a client through Launcher with a generated resource pack and checks custom model loading.
 * The setup writes model JSON and an OBJ file into a temp dir and puts that dir on the context
 * class loader. It then registers two geometry loaders, cm:used and cm:idle, which only record the
 * JSON they receive, declares both as expected, registers five blocks and launches. The loaders'
 * inputs and the list of unused loaders stay in static fields, which the tests check for model
 * selection, texture inheritance, OBJ baking and dynamic quad lighting.
 */
package mcjty.lib.fabric.client.model;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import mcjty.lib.fabric.McJtyLibFabric;
import mcjty.lib.fabric.client.event.ModelEvent;
import mcjty.lib.fabric.client.model.geometry.IGeometryLoader;
import mcjty.lib.fabric.client.model.obj.ObjLoader;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1100;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CustomModelsTest {

    static final class_2960 USED = class_2960.method_60655("cm", "used");
    static final class_2960 IDLE = class_2960.method_60655("cm", "idle");
    static final List<JsonObject> READ = new ArrayList<>();
    /**
     * Single quotes keep the JSON readable and become double quotes when written. direct names
     * cm:used, mid and child inherit it through parent, own inherits it but has its own elements,
     * and unknown names a loader that was never registered. obj and objbad use neoforge:obj, and
     * objbad has no model path.
     */
    static final Map<String, String> FILES = Map.of(
            "block/direct.json", "{'loader':'cm:used','textures':{'all':'cm:block/a','side':'cm:block/b'}}",
            "block/mid.json", "{'parent':'cm:block/direct','textures':{'top':'cm:block/m','side':'cm:block/m'}}",
            "block/child.json", "{'parent':'cm:block/mid','textures':{'top':'cm:block/c'}}",
            "block/own.json", "{'parent':'cm:block/direct','elements':[]}",
            "block/unknown.json", "{'loader':'cm:nope'}",
            "block/obj.json", "{'loader':'neoforge:obj','model':'cm:models/block/shape.obj','textures':{'texture':'cm:block/t'}}",
            "block/objbad.json", "{'loader':'neoforge:obj'}",
            "block/shape.obj", "v 0 0 0\nv 1 0 0\nv 1 1 0\nv 0 1 0\nvt 0 0\nf 1/1 2/1 3/1 4/1\nf 1 2 3\n");
    static List<class_2960> unused;
    @TempDir
    static Path packs;

    @BeforeAll
    static void start() throws Exception {
        // The test pack's assets join the game's resources, as a mod's jar does.
        for (Map.Entry<String, String> file : FILES.entrySet()) {
            // Files go under assets/cm/models, so a model id cm:block/x maps to block/x.json in
            // that folder.
            Path path = packs.resolve("assets/cm/models/" + file.getKey());
            Files.createDirectories(path.getParent());
            Files.writeString(path, file.getValue().replace('\'', '"'));
        }
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[]{packs.toUri().toURL()},
                Thread.currentThread().getContextClassLoader()));
        // Returns null, so nothing is baked from these models; the tests only need the JSON each
        // model handed over.
        IGeometryLoader<ObjLoader.ObjGeometry> loader = (json, context) -> {
            READ.add(json);
            return null;
        };
        McJtyLibFabric.MOD_BUS.addListener(ModelEvent.RegisterGeometryLoaders.class, event -> {
            event.register(USED, loader);
            event.register(IDLE, loader);
        });
        CustomModelLoadingPlugin.expectUsed(USED);
        CustomModelLoadingPlugin.expectUsed(IDLE);
        // A mod's blocks, each offered its block/<name> model by the client start's model load.
        for (String block : List.of("direct", "child", "own", "unknown", "missing")) {
            // "missing" has no model file, while mid, obj and objbad have no block, so they are
            // reached only as parents or through direct loads.
            class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("cm", block),
                    new class_2248(class_4970.class_2251.method_9637()));
        }
        standin.Launcher.main(new String[] {"client"});
        unused = CustomModelLoadingPlugin.unusedExpectedLoaders();
    }

    static class_2960 model(String path) {
        return class_2960.method_60655("cm", "block/" + path);
    }

    // Job 20: in a client start, a block model naming a registered loader, or inheriting one, is
    // read by it; others stay vanilla; unused expected loaders reported.
    @Test
    void modelsNamingALoaderAreReadByIt() {
        // Only two models reach a loader, and the second is child's, whose textures are merged
        // nearest first: top from child, side from mid over direct, all from direct.
        assertEquals(2, READ.size());
        assertEquals("cm:used", READ.get(0).get("loader").getAsString());
        JsonObject textures = READ.get(1).getAsJsonObject("textures");
        assertEquals("cm:block/c", textures.get("top").getAsString());
        assertEquals("cm:block/m", textures.get("side").getAsString());
        assertEquals("cm:block/a", textures.get("all").getAsString());
        // cm:idle was expected but no model named it, so it is the only loader reported as unused.
        assertEquals(List.of(IDLE), unused);
        assertTrue(CustomModelLoadingPlugin.hasVerified());
    }

    // Job 20: ObjLoader (registered by the client entrypoint) reads the OBJ file into quads; a broken model is left to vanilla.
    @Test
    void objModelIsBakedIntoQuads() {
        // The sprite getter records each material it is asked for and returns a fixed class_1058.
        Function<class_2960, class_1100> load = ModelLoadingPlugin.Loads.begin();
        List<class_2960> sprites = new ArrayList<>();
        class_1087 baked = load.apply(model("obj")).method_4753(null, material -> {
            sprites.add(material.method_24147());
            return new class_1058(0, 1, 0, 1);
        }, null);
        // shape.obj has one four-vertex face and one three-vertex face, and both come out as
        // quads, so there are two. The first texture looked up is the model's "texture" entry,
        // cm:block/t, and objbad, which has no model path, loads as null.
        assertEquals(2, baked.method_4707(null, null, null).size());
        assertEquals(class_2960.method_60655("cm", "block/t"), sprites.get(0));
        assertNull(load.apply(model("objbad")));
    }

    // Job 20: dynamic-model quads come out flat or lit as asked, on the quads and through the renderer.
    @Test
    void dynamicQuadsFlatOrLitAsAsked() {
        List<String> problems = new ArrayList<>();
        // run reports through its return value and by adding to problems; the test requires 15
        // back and nothing added.
        assertEquals(15, DynamicQuadLightingCheck.run(new MinecraftServer().method_30002(), class_2338.field_10980, problems));
        assertEquals(List.of(), problems);
    }
}
