// Stand-in for Fabric API (fabric-api-base, net.fabricmc.fabric.api.util.TriState): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.util;

/** A boolean with a third "use the default" value. */
public enum TriState {
    FALSE,
    DEFAULT,
    TRUE
}
