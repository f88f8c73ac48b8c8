// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1041, Window): plain, only the members this project uses.
package net.minecraft;

/** The game window: its GLFW handle and GUI-scaled size. */
public class class_1041 {
    private final long handle;
    private final int guiScaledWidth;
    private final int guiScaledHeight;

    /**
     * The size stays as constructed; Minecraft's window changes it with resizes and the GUI scale.
     */
    public class_1041(long handle, int guiScaledWidth, int guiScaledHeight) {
        this.handle = handle;
        this.guiScaledWidth = guiScaledWidth;
        this.guiScaledHeight = guiScaledHeight;
    }

    /** getWindow: the GLFW handle. */
    public long method_4490() {
        return handle;
    }

    /** getGuiScaledWidth */
    public int method_4486() {
        return guiScaledWidth;
    }

    /** getGuiScaledHeight */
    public int method_4502() {
        return guiScaledHeight;
    }
}
