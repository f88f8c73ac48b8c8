// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3417, SoundEvents): plain, only the members this project uses.
package net.minecraft;

/** The vanilla sounds this project names. */
public class class_3417 {
    /** ITEM_PICKUP */
    public static final class_3414 field_15197 = class_3414.method_47908(class_2960.method_60656("entity.item.pickup"));
}
