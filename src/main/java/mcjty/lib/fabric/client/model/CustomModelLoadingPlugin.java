package mcjty.lib.fabric.client.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import mcjty.lib.fabric.client.event.ModelEvent;
import mcjty.lib.fabric.client.model.geometry.IGeometryBakingContext;
import mcjty.lib.fabric.client.model.geometry.IGeometryLoader;
import mcjty.lib.fabric.client.model.geometry.IUnbakedGeometry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1100;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_3665;
import net.minecraft.class_4730;
import net.minecraft.class_7775;
import net.minecraft.class_806;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Routes block-model {@link IGeometryLoader}s through Fabric's model-loading plugin: a resolver that is asked for
 * every model id reads the model's JSON and, when it names a registered {@code loader} (directly or through its
 * parents), hands it to that loader.
 */
@Environment(EnvType.CLIENT)
public final class CustomModelLoadingPlugin {

    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Loader ids that matched at least one model in the current load. Filled by resolve, read by
     * verify and unusedExpectedLoaders.
     */
    private static final Set<class_2960> USED =
            Collections.synchronizedSet(new HashSet<>());

    private CustomModelLoadingPlugin() {
    }

    public static void register() {
        ModelLoadingPlugin.register(pluginContext -> {
            // Load-time state, so rebuilt on every model load.
            USED.clear();
            pluginContext.resolveModel().register(context -> resolve(context.id()));
        });
        // Scheduled only once, so verify reports on the first load and later reloads are not
        // reported through it.
        scheduleVerify();
    }

    /**
     * Run {@link #verify} once, on the first client tick where no loading overlay is shown.
     */
    private static void scheduleVerify() {
        ClientTickEvents.END_CLIENT_TICK.register(new ClientTickEvents.EndTick() {
            private boolean done = false;

            @Override
            public void onEndTick(class_310 client) {
                if (done) {
                    return;
                }
                // Keeps waiting while method_18506 returns non-null, which is while the loading
                // overlay is shown.
                if (client.method_18506() != null) {
                    return;
                }
                done = true;
                verify();
            }
        });
    }

    /**
     * Returning null leaves the model to the normal loading path. Any failure below ends that way
     * rather than throwing.
     */
    private static class_1100 resolve(class_2960 modelId) {
        Map<class_2960, Object> loaders = ModelEvent.RegisterGeometryLoaders.loaders();
        // With no loaders registered, this skips reading the JSON of every model.
        if (loaders.isEmpty()) {
            return null;
        }

        JsonObject json = readModelJson(modelId);
        if (json == null) {
            return null;
        }

        // A model that names no loader of its own may still inherit one from its parents.
        if (!json.has("loader")) {
            json = inheritedLoaderJson(json, modelId);
            if (json == null) {
                return null;
            }
        }

        class_2960 loaderId;
        try {
            // A non-string value and an invalid id both end up in the catch.
            loaderId = class_2960.method_60654(json.get("loader").getAsString());
        } catch (RuntimeException e) {
            LOGGER.warn("Model {} has a malformed \"loader\" value: {}", modelId, json.get("loader"));
            return null;
        }
        Object loader = loaders.get(loaderId);
        if (loader == null) {
            LOGGER.warn("Model {} names custom loader {}, which is not registered. Vanilla ignores the key: the "
                            + "model will bake from whatever else the file declares (nothing at all if it only "
                            + "declares the loader), so the block renders wrongly rather than correctly.",
                    modelId, loaderId);
            return null;
        }
        // Counted before reading, so a loader that throws below still counts as used.
        USED.add(loaderId);

        try {
            @SuppressWarnings({"unchecked", "rawtypes"})
            IGeometryLoader<?> typed = (IGeometryLoader) loader;
            IUnbakedGeometry<?> geometry = typed.read(json, null);
            return new GeometryUnbakedModel(geometry);
        } catch (RuntimeException e) {
            LOGGER.error("Custom loader {} failed on model {}", loaderId, modelId, e);
            return null;
        }
    }

    /**
     * For a model that names no loader of its own: walks up its parents (bounded, so a cyclic chain ends) until one
     * names a loader, and returns that ancestor's JSON carrying the textures collected along the way, the nearer
     * model's entries winning. Returns null if the model has no parent, declares elements, or no ancestor names a
     * loader before one with elements is reached.
     */
    private static JsonObject inheritedLoaderJson(JsonObject json, class_2960 modelId) {
        // A model with its own elements is left to vanilla, even if an ancestor names a loader.
        if (!json.has("parent") || json.has("elements")) {
            return null;
        }

        JsonObject merged = new JsonObject();
        // The model's own textures go in first, so they win. Example: child {all: a} with parent
        // {all: b, side: c} gives {all: a, side: c}.
        mergeTextures(merged, json);

        JsonObject current = json;
        // The bound is what makes a cycle terminate.
        for (int depth = 0; depth < 8; depth++) {
            if (!current.has("parent")) {
                return null;
            }
            class_2960 parentId;
            try {
                parentId = class_2960.method_60654(current.get("parent").getAsString());
            } catch (RuntimeException e) {
                return null;
            }
            JsonObject parent = readModelJson(parentId);
            if (parent == null) {
                return null;
            }
            if (parent.has("loader")) {
                LOGGER.info("Model {} inherits custom geometry from {}", modelId, parentId);
                // Nothing to merge, so the freshly parsed ancestor JSON is returned as is.
                if (merged.size() == 0) {
                    return parent;
                }
                // Fill in the ancestor's own textures without overwriting ours.
                mergeTextures(merged, parent);
                // A copy leaves the parsed ancestor unchanged. Its textures are replaced by the
                // merged set, which already holds its own entries beneath ours.
                JsonObject copy = parent.deepCopy();
                copy.add("textures", merged);
                return copy;
            }
            if (parent.has("elements")) {
                // An ancestor with its own elements: leave it to vanilla.
                return null;
            }
            mergeTextures(merged, parent);
            current = parent;
        }
        return null;
    }

    private static void mergeTextures(JsonObject into, JsonObject from) {
        // A missing or non-object textures entry adds nothing.
        if (!from.has("textures") || !from.get("textures").isJsonObject()) {
            return;
        }
        from.getAsJsonObject("textures").entrySet().forEach(e -> {
            if (!into.has(e.getKey())) {
                into.add(e.getKey(), e.getValue());
            }
        });
    }

    /**
     * The raw JSON of a {@code models/.../x.json} file, through the game's resources, or null if it is absent or
     * unreadable.
     */
    private static JsonObject readModelJson(class_2960 modelId) {
        class_310 mc = class_310.method_1551();
        if (mc == null || mc.method_1478() == null) {
            return null;
        }
        // Example: a model path of block/foo reads models/block/foo.json under the same first id
        // part.
        class_2960 file = class_2960.method_60655(modelId.method_12836(),
                "models/" + modelId.method_12832() + ".json");
        Optional<class_3298> resource = mc.method_1478().method_14486(file);
        if (resource.isEmpty()) {
            return null;
        }
        try (BufferedReader reader = resource.get().method_43039()) {
            // A file whose top level is not a JSON object throws here and yields null, just like
            // an unreadable file.
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reports registered loaders that matched no model: an error for loaders registered through
     * {@link #expectUsed}, a debug line for the rest.
     */
    public static void verify() {
        Map<class_2960, Object> registered = ModelEvent.RegisterGeometryLoaders.loaders();
        if (registered.isEmpty()) {
            // Marked verified even when there is nothing to check.
            verified = true;
            return;
        }
        // Only registered loaders are checked. An expected id that was never registered gets no
        // line here, but unusedExpectedLoaders does list it.
        for (class_2960 id : registered.keySet()) {
            if (USED.contains(id)) {
                continue;
            }
            if (EXPECTED.contains(id)) {
                LOGGER.error("Geometry loader {} was registered but matched NO model. Every block whose model names "
                                + "it will render as nothing at all. Check that the model JSON's \"loader\" value is "
                                + "exactly this id.", id);
            } else {
                LOGGER.debug("Geometry loader {} is registered and no installed mod's model uses it", id);
            }
        }
        LOGGER.info("[model-loaders] {} registered, {} used", registered.size(), USED.size());
        verified = true;
    }

    /**
     * Set once {@link #verify()} has run. Volatile because it may be read from another thread.
     */
    private static volatile boolean verified = false;

    /**
     * Loaders that some model is expected to use.
     */
    private static final Set<class_2960> EXPECTED =
            Collections.synchronizedSet(new HashSet<>());

    /**
     * Must be called before verify runs for the id to be reported as an error.
     */
    public static void expectUsed(class_2960 loader) {
        EXPECTED.add(loader);
    }

    /**
     * The loaders passed to {@link #expectUsed} that no resolved model has used.
     */
    public static List<class_2960> unusedExpectedLoaders() {
        List<class_2960> unused = new ArrayList<>();
        for (class_2960 id : EXPECTED) {
            if (!USED.contains(id)) {
                unused.add(id);
            }
        }
        return unused;
    }

    public static int expectedLoaderCount() {
        return EXPECTED.size();
    }

    public static int registeredLoaderCount() {
        return ModelEvent.RegisterGeometryLoaders.loaders().size();
    }

    public static boolean hasVerified() {
        return verified;
    }

    /**
     * Declares no dependencies and resolves no parents, so baking relies on the geometry alone.
     */
    private record GeometryUnbakedModel(IUnbakedGeometry<?> geometry) implements class_1100 {

        @Override
        public Collection<class_2960> method_4755() {
            return Collections.emptyList();
        }

        @Override
        public void method_45785(Function<class_2960, class_1100> modelGetter) {
            // Geometry-only: nothing to resolve or inherit.
        }

        @Override
        public class_1087 method_4753(class_7775 baker, Function<class_4730, class_1058> spriteGetter,
                                      class_3665 state) {
            return geometry.bake(IGeometryBakingContext.EMPTY, baker, spriteGetter, state, class_806.field_4292);
        }
    }
}
