package mcjty.lib.fabric.common.util;

import net.minecraft.class_2520;
import net.minecraft.class_7225;

/**
 * Something that can be written to and read back from an NBT element.
 */
public interface INBTSerializable<T extends class_2520> {
    /**
     * Registries are passed in for values that need registry lookups.
     */
    T serializeNBT(class_7225.class_7874 registries);

    /**
     * Reads back what serializeNBT produced.
     */
    void deserializeNBT(class_7225.class_7874 registries, T nbt);
}
