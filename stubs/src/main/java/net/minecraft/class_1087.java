// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1087, BakedModel): plain, only the members this project uses.
package net.minecraft;

import java.util.List;
import javax.annotation.Nullable;

/** A baked model. */
public interface class_1087 {
    /** getQuads */
    List<class_777> method_4707(@Nullable class_2680 state, @Nullable class_2350 side, class_5819 random);

    /** useAmbientOcclusion */
    boolean method_4708();

    /** isGui3d */
    boolean method_4712();

    /** usesBlockLight */
    boolean method_24304();

    /** isCustomRenderer */
    boolean method_4713();

    /** getParticleIcon */
    class_1058 method_4711();

    /** getTransforms */
    class_809 method_4709();

    /** getOverrides */
    class_806 method_4710();
}
