// Stand-in for Fabric Loader (net.fabricmc.loader.api.metadata.ModDependency): one entry of a depends/recommends/... block.
package net.fabricmc.loader.api.metadata;

public interface ModDependency {

    Kind getKind();

    String getModId();

    enum Kind {
        DEPENDS,
        RECOMMENDS,
        SUGGESTS,
        CONFLICTS,
        BREAKS
    }
}
