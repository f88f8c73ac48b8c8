// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3929, MenuScreens): plain, only the members this project uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Which screen opens for which menu type. */
public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> SCREENS = new HashMap<>();

    /** register */
    public static <M extends class_1703, U extends class_437 & class_3936<M>> void method_17542(
            class_3917<? extends M> type, class_3930<M, U> factory) {
        // A second registration for the same type quietly replaces the first here, unlike
        // Minecraft, which throws IllegalStateException.
        SCREENS.put(type, factory);
    }

    /** ScreenConstructor */
    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437 & class_3936<T>> {
        /** create */
        U method_17543(T menu, class_1661 inventory, class_2561 title);
    }
}
