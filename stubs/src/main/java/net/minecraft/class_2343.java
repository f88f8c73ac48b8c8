// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2343, EntityBlock): plain, only the members this project uses.
package net.minecraft;

import javax.annotation.Nullable;

/** A block whose placed states carry a block entity. */
public interface class_2343 {
    /** newBlockEntity */
    @Nullable
    class_2586 method_10123(class_2338 pos, class_2680 state);
}
