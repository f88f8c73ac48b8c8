/*
 * Converts fluid amounts between millibuckets and droplets with fixed integer arithmetic and no
 * state.
 */
package mcjty.lib.fabric.fluids;

/**
 * Unit conversion between NeoForge millibuckets and Fabric droplets. A bucket is 1000 mB and
 * 81000 droplets, so one mB is 81 droplets.
 */
public final class FluidType {

    /** Droplets in one millibucket. */
    private static final int DROPLETS_PER_MB = 81;

    private FluidType() {
    }

    /**
     * Truncates: fewer than 81 droplets give 0 mB. Saturates at {@link Integer#MAX_VALUE}, since
     * callers pass arbitrary long amounts.
     */
    public static int dropletsToMb(long droplets) {
        // Integer division truncates: 162 droplets give 2 mB, and 200 give 2 as well.
        return (int) Math.min(droplets / DROPLETS_PER_MB, Integer.MAX_VALUE);
    }

    public static long mbToDroplets(int mb) {
        // The cast before multiplying keeps Integer.MAX_VALUE times 81 from overflowing int.
        return (long) mb * DROPLETS_PER_MB;
    }
}
