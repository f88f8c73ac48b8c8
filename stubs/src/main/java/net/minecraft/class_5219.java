// Stand-in for Minecraft 1.21.1 (net.minecraft.class_5219, WorldData): plain, only the members this project uses.
package net.minecraft;

/** The saved settings of a world. */
public interface class_5219 {

    /** enabledFeatures */
    class_7699 method_45560();
}
