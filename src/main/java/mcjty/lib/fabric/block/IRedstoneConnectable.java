package mcjty.lib.fabric.block;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

/**
 * Implemented by blocks that redstone dust should connect to.
 */
public interface IRedstoneConnectable {

    /**
     * @param state this block's state
     * @param pos this block's position
     * @param side the side of this block the wire is on
     * @return true to make the wire connect to this side
     */
    boolean canConnectRedstone(class_2680 state, class_1922 level, class_2338 pos, class_2350 side);
}
