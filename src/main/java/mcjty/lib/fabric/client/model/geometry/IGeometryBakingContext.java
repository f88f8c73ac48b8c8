/*
 * The interface declares no methods, so EMPTY, an empty anonymous class, satisfies every bake call
 * that asks for a context.
 */
package mcjty.lib.fabric.client.model.geometry;

/**
 * What a geometry may ask of the model it is baked for. The lib bakes every geometry with {@link #EMPTY}.
 */
public interface IGeometryBakingContext {

    IGeometryBakingContext EMPTY = new IGeometryBakingContext() {
    };
}
