// Stand-in for Minecraft 1.21.1 (net.minecraft.class_746, LocalPlayer): plain, only the members this project uses.
package net.minecraft;

/** The client's own player, in its connection's level. */
public class class_746 extends class_742 {
    /** connection */
    public final class_634 field_3944;

    public class_746(class_310 client, class_634 connection) {
        super(connection.method_2890(), client.method_53462());
        this.field_3944 = connection;
    }
}
