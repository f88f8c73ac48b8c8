/*
 * A placeholder with no data whose private constructor makes EMPTY the one instance, so callers
 * can compare by reference.
 */
package mcjty.lib.fabric.client.model.data;

/**
 * Extra per-position data handed to a dynamic model's {@code getQuads}. Nothing in the lib stores any, so the only
 * instance is {@link #EMPTY}.
 */
public final class ModelData {

    public static final ModelData EMPTY = new ModelData();

    private ModelData() {
    }
}
