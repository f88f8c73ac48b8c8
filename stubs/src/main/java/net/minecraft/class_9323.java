// Stand-in for Minecraft 1.21.1 (net.minecraft.class_9323, DataComponentMap): plain, only the members this project uses.
package net.minecraft;

import java.util.Set;
import javax.annotation.Nullable;

/** Data component values by type. */
public interface class_9323 {
    /** EMPTY */
    class_9323 field_49584 = new class_9323() {
        @Nullable
        @Override
        public <T> T method_57829(class_9331<? extends T> type) {
            return null;
        }

        @Override
        public Set<class_9331<?>> method_57831() {
            return Set.of();
        }
    };

    /** get */
    @Nullable
    <T> T method_57829(class_9331<? extends T> type);

    /** keySet */
    Set<class_9331<?>> method_57831();
}
