// Stand-in for Fabric API (fabric-transfer-api-v1, the FluidVariant implementation): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_9326;

final class FluidVariantImpl implements FluidVariant {

    static final FluidVariant BLANK = new FluidVariantImpl(class_3612.field_15906, class_9326.field_49588);

    private final class_3611 fluid;
    private final class_9326 components;

    private FluidVariantImpl(class_3611 fluid, class_9326 components) {
        this.fluid = fluid;
        this.components = components;
    }

    static FluidVariant of(class_3611 fluid, class_9326 components) {
        // Any other fluid is accepted as given in this stub, unlike Fabric API, which throws for a
        // flowing fluid and asks for its still version.
        return fluid == class_3612.field_15906 ? BLANK : new FluidVariantImpl(fluid, components);
    }

    @Override
    public boolean isBlank() {
        return fluid == class_3612.field_15906;
    }

    @Override
    public class_3611 getObject() {
        return fluid;
    }

    @Override
    public class_9326 getComponents() {
        return components;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FluidVariantImpl other && fluid == other.fluid && components.equals(other.components);
    }

    @Override
    public int hashCode() {
        return fluid.hashCode();
    }

    @Override
    public String toString() {
        return "FluidVariant{" + fluid + ", " + components + "}";
    }
}
