// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2457, RedStoneWireBlock): plain, only the members this project uses.
package net.minecraft;

/** Redstone dust; only its class is named (reflection and a mixin target). */
public class class_2457 extends class_2248 {
    public class_2457(class_4970.class_2251 properties) {
        super(properties);
    }
}
