// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1100, UnbakedModel): plain, only the members this project uses.
package net.minecraft;

import java.util.Collection;
import java.util.function.Function;
import javax.annotation.Nullable;

/** A model before baking. */
public interface class_1100 {
    /** getDependencies */
    Collection<class_2960> method_4755();

    /** resolveParents */
    void method_45785(Function<class_2960, class_1100> modelGetter);

    /** bake */
    @Nullable
    class_1087 method_4753(class_7775 baker, Function<class_4730, class_1058> spriteGetter, class_3665 state);
}
