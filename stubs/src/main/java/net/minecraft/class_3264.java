// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3264, PackType): plain, only the members this project uses.
package net.minecraft;

/** Client assets or server data. */
public enum class_3264 {
    /** CLIENT_RESOURCES */
    field_14188("assets"),
    /** SERVER_DATA */
    field_14190("data");

    private final String directory;

    class_3264(String directory) {
        this.directory = directory;
    }

    /** getDirectory */
    public String method_14413() {
        return directory;
    }
}
