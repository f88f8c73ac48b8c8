// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3917, MenuType): plain, only the members this project uses.
package net.minecraft;

/** A registered kind of menu, able to build the client side of it. */
public class class_3917<T extends class_1703> {
    private final class_3918<T> constructor;

    public class_3917(class_3918<T> constructor, class_7699 requiredFeatures) {
        // This stub drops the feature flags, unlike Minecraft, which keeps them.
        this.constructor = constructor;
    }

    /** MenuSupplier */
    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int containerId, class_1661 inventory);
    }
}
