// Stand-in for Fabric API (fabric-transfer-api-v1, FluidVariantAttributes): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class FluidVariantAttributes {

    private FluidVariantAttributes() {
    }

    /** The fluid's display name: the translation of its block, "block.namespace.path" ("block.minecraft.air" when blank). */
    public static class_2561 getName(FluidVariant variant) {
        // Fabric API names the block of the fluid's default state instead, so a flowing fluid gets
        // a different key here.
        class_2960 id = variant.isBlank() ? null : class_7923.field_41173.method_10221(variant.getFluid());
        String key = id == null ? "block.minecraft.air" : "block." + id.method_12836() + "." + id.method_12832();
        return class_2561.method_43471(key);
    }
}
