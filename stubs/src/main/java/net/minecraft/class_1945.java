// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1945, LevelWriter): plain, only the members this project uses.
package net.minecraft;

/** Write access to block states (and entities) of a level. */
public interface class_1945 {
    /** setBlock with the game's default recursion depth (512). */
    default boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return method_30092(pos, state, flags, 512);
    }

    /** setBlock: true when the state at pos changed. */
    boolean method_30092(class_2338 pos, class_2680 state, int flags, int recursionLeft);

    /** addFreshEntity: false unless the level keeps entities. */
    default boolean method_8649(class_1297 entity) {
        return false;
    }
}
