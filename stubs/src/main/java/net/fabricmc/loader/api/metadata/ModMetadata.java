// Stand-in for Fabric Loader (net.fabricmc.loader.api.metadata.ModMetadata): a mod's id and declared dependencies.
package net.fabricmc.loader.api.metadata;

import java.util.Collection;

public interface ModMetadata {

    String getId();

    Collection<ModDependency> getDependencies();
}
