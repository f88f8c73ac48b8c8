package mcjty.lib.fabric.client.model.geometry;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

/**
 * Reads the geometry of a model JSON that names this loader in its {@code loader} key.
 */
public interface IGeometryLoader<T extends IUnbakedGeometry<T>> {

    /**
     * Failures are thrown unchecked (for example {@link com.google.gson.JsonParseException}).
     */
    T read(JsonObject json, JsonDeserializationContext context);
}
