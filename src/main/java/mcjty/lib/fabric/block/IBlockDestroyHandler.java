package mcjty.lib.fabric.block;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3610;

/**
 * Implemented by blocks that handle being destroyed by a player themselves.
 */
public interface IBlockDestroyHandler {

    /**
     * Called before the block is removed. Returning true skips the vanilla removal (the block
     * keeps itself alive, for example by dropping only a facade); false lets vanilla run.
     */
    boolean onDestroyedByPlayer(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
                                boolean willHarvest, class_3610 fluid);
}
