// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3611, Fluid): plain, only the members this project uses.
package net.minecraft;

/** A fluid type. */
public class class_3611 {
    /** builtInRegistryHolder */
    public class_6880.class_6883<class_3611> method_40178() {
        return class_7923.field_41173.method_40269(this);
    }

    /** getBucket: the filled bucket item; AIR for a fluid without one (the empty fluid). */
    public class_1792 method_15774() {
        return class_1802.field_8162;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41173.method_10221(this));
    }
}
