// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1936, LevelAccessor): plain, only the members this project uses.
package net.minecraft;

/** A level seen through reads and writes. */
public interface class_1936 extends class_1920, class_1945 {
    /** getCurrentDifficultyAt */
    class_1266 method_8404(class_2338 pos);
}
