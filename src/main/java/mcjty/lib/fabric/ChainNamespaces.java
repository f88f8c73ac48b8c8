/*
 * Collects the mod ids that make up the chain: this lib's own id plus every loaded mod declaring a
 * hard dependency on it. Each call to get rebuilds the set from loader metadata.
 */
package mcjty.lib.fabric;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModDependency;

/**
 * The mod-id namespaces of the ported mod chain: this lib and every loaded mod that depends on
 * it. Read from the loader's mod metadata only, so it needs no server.
 */
public final class ChainNamespaces {

    private static final String LIB = "mcjtylib";

    private ChainNamespaces() {
    }

    public static Set<String> get() {
        // Insertion order keeps the lib first, and a mod that names the lib twice is still added
        // once.
        Set<String> namespaces = new LinkedHashSet<>();
        namespaces.add(LIB);
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            for (ModDependency dependency : mod.getMetadata().getDependencies()) {
                // Only hard dependencies count; other dependency kinds are ignored.
                if (dependency.getKind() == ModDependency.Kind.DEPENDS && LIB.equals(dependency.getModId())) {
                    namespaces.add(mod.getMetadata().getId());
                }
            }
        }
        return Collections.unmodifiableSet(namespaces);
    }
}
