// Stand-in for Minecraft 1.21.1 (net.minecraft.class_634, ClientPacketListener): plain, only the members this project uses.
package net.minecraft;

/** The client's connection to the server: its registries and its level. */
public class class_634 {
    private final class_5455.class_6890 registryAccess;
    /**
     * The level exists from construction here, unlike Minecraft, which creates it only when the
     * login packet arrives.
     */
    private final class_638 level = new class_638(this);

    public class_634(class_310 client, class_5455.class_6890 registryAccess) {
        this.registryAccess = registryAccess;
    }

    /** registryAccess */
    public class_5455.class_6890 method_29091() {
        return registryAccess;
    }

    /** getLevel */
    public class_638 method_2890() {
        return level;
    }
}
