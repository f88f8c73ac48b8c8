// Stand-in for Minecraft 1.21.1 (net.minecraft.class_638, ClientLevel): plain, only the members this project uses.
package net.minecraft;

/** The client's level, belonging to its connection. */
public class class_638 extends class_1937 {
    private final class_634 connection;

    public class_638(class_634 connection) {
        super(true);
        this.connection = connection;
    }

    @Override
    public class_5455 method_30349() {
        return connection.method_29091();
    }
}
