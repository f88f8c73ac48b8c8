// Stand-in for Fabric API (fabric-model-loading-api-v1, ModelResolver): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.client.model.loading.v1;

import javax.annotation.Nullable;

import net.minecraft.class_1100;
import net.minecraft.class_2960;

/** Offered every model id during a model load; a non-null result replaces the model, null leaves it to vanilla. */
@FunctionalInterface
public interface ModelResolver {

    @Nullable
    class_1100 resolveModel(Context context);

    interface Context {
        /** The id of the model being loaded. */
        class_2960 id();
    }
}
