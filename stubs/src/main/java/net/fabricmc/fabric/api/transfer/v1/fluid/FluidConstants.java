// Stand-in for Fabric API (fabric-transfer-api-v1, FluidConstants): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.fluid;

/** Fluid amounts are counted in droplets. */
public final class FluidConstants {

    private FluidConstants() {
    }

    /** One bucket: 81000 droplets (1000 mB). */
    public static final long BUCKET = 81000;
}
