// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3300, ResourceManager): plain, only the members this project uses.
package net.minecraft;

import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

/** Looks up resource files by id. */
public interface class_3300 {
    /** getResource */
    Optional<class_3298> method_14486(class_2960 id);

    /** listResources: every file under the directory path, in every namespace, whose id passes the filter. */
    Map<class_2960, class_3298> method_14488(String path, Predicate<class_2960> filter);
}
