// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3414, SoundEvent): plain, only the members this project uses.
package net.minecraft;

/** A sound, by id. */
public class class_3414 {
    private final class_2960 location;

    private class_3414(class_2960 location) {
        this.location = location;
    }

    /** createVariableRangeEvent */
    public static class_3414 method_47908(class_2960 location) {
        return new class_3414(location);
    }
}
