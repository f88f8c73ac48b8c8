// Stand-in for Minecraft 1.21.1 (net.minecraft.class_9779, DeltaTracker): plain, only the members this project uses.
package net.minecraft;

/** The partial-tick clock a frame is rendered with. */
public interface class_9779 {
    /** getGameTimeDeltaPartialTick */
    float method_60637(boolean runsNormally);
}
