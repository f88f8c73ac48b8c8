// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1703, AbstractContainerMenu): plain, only the members this project uses.
package net.minecraft;

/** An open menu, known to the client by its container id. */
public abstract class class_1703 {
    private final class_3917<?> menuType;
    /** containerId */
    public final int field_7763;

    protected class_1703(class_3917<?> menuType, int containerId) {
        this.menuType = menuType;
        this.field_7763 = containerId;
    }

    /** getType */
    public class_3917<?> method_17358() {
        return menuType;
    }

    /** broadcastChanges: the stand-in has no client to send slot changes to. */
    public void method_7623() {
    }
}
