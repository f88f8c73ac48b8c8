/*
 * Second stage of model loading: an IGeometryLoader builds an implementation from JSON, and bake
 * later turns it into a class_1087 using the sprite lookup, model state and overrides passed in.
 * The self-typed T lets each loader name its own geometry type.
 */
package mcjty.lib.fabric.client.model.geometry;

import java.util.function.Function;

import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_3665;
import net.minecraft.class_4730;
import net.minecraft.class_7775;
import net.minecraft.class_806;

/**
 * Geometry read by an {@link IGeometryLoader}, turned into a baked model once the sprites exist.
 */
public interface IUnbakedGeometry<T extends IUnbakedGeometry<T>> {

    class_1087 bake(IGeometryBakingContext context, class_7775 baker, Function<class_4730, class_1058> spriteGetter,
                    class_3665 modelState, class_806 overrides);
}
