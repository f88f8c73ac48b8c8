// Stand-in for Fabric API (fabric-transfer-api-v1, FluidVariant): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.fabricmc.fabric.api.transfer.v1.storage.TransferVariant;
import net.minecraft.class_3611;
import net.minecraft.class_9326;

/** An immutable fluid with its components, without an amount. */
public interface FluidVariant extends TransferVariant<class_3611> {

    /** The variant of the empty fluid. */
    static FluidVariant blank() {
        return FluidVariantImpl.BLANK;
    }

    static FluidVariant of(class_3611 fluid) {
        return of(fluid, class_9326.field_49588);
    }

    /** The empty fluid always gives the blank variant, whatever the components. */
    static FluidVariant of(class_3611 fluid, class_9326 components) {
        // Fabric API turns a flowing fluid into its still form; this stub keeps the fluid as
        // given.
        return FluidVariantImpl.of(fluid, components);
    }

    default class_3611 getFluid() {
        return getObject();
    }

    class_9326 getComponents();
}
