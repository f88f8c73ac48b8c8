// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1836, TooltipFlag): plain, only the members this project uses.
package net.minecraft;

/** Whether a tooltip is shown in advanced (F3+H) form. */
public interface class_1836 {
    /** NORMAL */
    class_1836 field_41070 = () -> false;
    /** ADVANCED */
    class_1836 field_41071 = () -> true;

    /** isAdvanced */
    boolean method_8035();
}
