// Stand-in for Minecraft 1.21.1 (net.minecraft.class_7699, FeatureFlagSet): plain, only the members this project uses.
package net.minecraft;

/** The enabled feature flags; the stand-in has none to tell apart. */
public final class class_7699 {
    public class_7699() {
    }
}
