// Stand-in for Minecraft 1.21.1 (net.minecraft.class_6861, MultiPackResourceManager): plain, only the members this project uses.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.stream.Stream;

/**
 * The resource manager over the packs in play. The stand-in's packs are the class path entries (mod jars and
 * directories), as Fabric's mod resource packs are: {@code <assets|data>/<namespace>/<path>}; the first entry wins.
 */
public class class_6861 implements class_3300 {
    private final String root;

    /**
     * The stub takes no list of packs and searches the context class loader's class path entries
     * instead, unlike Minecraft's MultiPackResourceManager, whose constructor is given the packs
     * to read.
     */
    public class_6861(class_3264 type) {
        this.root = type.method_14413();
    }

    @Override
    public Optional<class_3298> method_14486(class_2960 id) {
        URL url = loader().getResource(root + "/" + id.method_12836() + "/" + id.method_12832());
        return url == null ? Optional.empty() : Optional.of(new class_3298(url::openStream));
    }

    @Override
    public Map<class_2960, class_3298> method_14488(String path, Predicate<class_2960> filter) {
        Map<class_2960, class_3298> found = new TreeMap<>(Comparator.comparing(Object::toString));
        try {
            Enumeration<URL> packs = loader().getResources(root);
            while (packs.hasMoreElements()) {
                URL pack = packs.nextElement();
                if ("jar".equals(pack.getProtocol())) {
                    Enumeration<JarEntry> entries = ((JarURLConnection) pack.openConnection()).getJarFile().entries();
                    while (entries.hasMoreElements()) {
                        JarEntry entry = entries.nextElement();
                        if (!entry.isDirectory()) {
                            add(found, entry.getName().substring(root.length() + 1), path, filter);
                        }
                    }
                } else if ("file".equals(pack.getProtocol())) {
                    Path base = Paths.get(pack.toURI());
                    try (Stream<Path> files = Files.walk(base)) {
                        files.filter(Files::isRegularFile).forEach(file ->
                                add(found, base.relativize(file).toString().replace('\\', '/'), path, filter));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    /** Adds namespace/relative (relative to the pack root) when it lies under path and passes the filter. */
    private void add(Map<class_2960, class_3298> found, String file, String path, Predicate<class_2960> filter) {
        int slash = file.indexOf('/');
        if (slash < 0 || !file.startsWith(path + "/", slash + 1)) {
            return;
        }
        class_2960 id = class_2960.method_60655(file.substring(0, slash), file.substring(slash + 1));
        if (!found.containsKey(id) && filter.test(id)) {
            method_14486(id).ifPresent(resource -> found.put(id, resource));
        }
    }

    private static ClassLoader loader() {
        return Thread.currentThread().getContextClassLoader();
    }
}
