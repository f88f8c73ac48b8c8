// Stand-in for Fabric Loader (FabricLoaderImpl): reads every fabric.mod.json on the classpath; side set by the launcher, `fabric.development` flag.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModDependency;
import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoaderImpl implements FabricLoader {

    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    /**
     * The side comes from the standin.client system property unless setEnvironmentType overrides
     * it; in Fabric the launcher always sets it.
     */
    private EnvType envType = Boolean.getBoolean("standin.client") ? EnvType.CLIENT : EnvType.SERVER;
    private List<Mod> mods;

    private FabricLoaderImpl() {}

    /** Called by the launcher before any entrypoint runs. */
    public void setEnvironmentType(EnvType envType) {
        this.envType = envType;
    }

    @Override
    public EnvType getEnvironmentType() {
        return envType;
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return Boolean.getBoolean("fabric.development");
    }

    @Override
    public Collection<ModContainer> getAllMods() {
        return Collections.unmodifiableList(mods());
    }

    /** Creates every class listed under {@code key} in the mods' entrypoints, in mod order. */
    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        // New instances are made on every call, an object entry's adapter is ignored, and
        // Class::member values fail here; Fabric caches entrypoint instances and supports both.
        List<T> result = new ArrayList<>();
        for (Mod mod : mods()) {
            for (String className : mod.entrypoints.getOrDefault(key, List.of())) {
                try {
                    Class<?> cls = Class.forName(className, true, FabricLoaderImpl.class.getClassLoader());
                    result.add(type.cast(cls.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Could not create entrypoint " + className + " of " + mod.id, e);
                }
            }
        }
        return result;
    }

    private synchronized List<Mod> mods() {
        if (mods == null) {
            mods = new ArrayList<>();
            try {
                // Only fabric.mod.json files on the classpath become mods; Fabric also lists
                // built-in mods such as minecraft and java.
                Enumeration<URL> files = FabricLoaderImpl.class.getClassLoader().getResources("fabric.mod.json");
                while (files.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        mods.add(new Mod(JsonParser.parseReader(reader).getAsJsonObject()));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return mods;
    }

    private static final class Mod implements ModContainer, ModMetadata {

        private final String id;
        private final List<ModDependency> dependencies = new ArrayList<>();
        private final Map<String, List<String>> entrypoints = new HashMap<>();

        Mod(JsonObject json) {
            id = json.get("id").getAsString();
            for (ModDependency.Kind kind : ModDependency.Kind.values()) {
                JsonObject block = json.getAsJsonObject(kind.name().toLowerCase(Locale.ROOT));
                if (block == null) continue;
                // Only the ids are kept and the version ranges are ignored, whereas Fabric checks
                // them.
                for (String modId : block.keySet()) {
                    dependencies.add(new Dependency(kind, modId));
                }
            }
            JsonObject points = json.getAsJsonObject("entrypoints");
            if (points != null) {
                for (Map.Entry<String, JsonElement> entry : points.entrySet()) {
                    List<String> classes = new ArrayList<>();
                    for (JsonElement element : entry.getValue().getAsJsonArray()) {
                        classes.add(element.isJsonObject()
                                ? element.getAsJsonObject().get("value").getAsString() : element.getAsString());
                    }
                    entrypoints.put(entry.getKey(), classes);
                }
            }
        }

        @Override
        public ModMetadata getMetadata() {
            return this;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public Collection<ModDependency> getDependencies() {
            return Collections.unmodifiableList(dependencies);
        }
    }

    private record Dependency(ModDependency.Kind getKind, String getModId) implements ModDependency {
    }
}
