// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1703, AbstractContainerMenu): plain, only the members this project uses.
package net.minecraft;

/** An open menu, known to the client by its container id. */
public abstract class class_1703 {
    /** containerId */
    public final int field_7763;

    protected class_1703(class_3917<?> menuType, int containerId) {
        this.field_7763 = containerId;
    }

    /** broadcastChanges: the stand-in has no client to send slot changes to. */
    public void method_7623() {
    }
}
