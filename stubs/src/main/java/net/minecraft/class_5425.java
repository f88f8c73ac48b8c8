// Stand-in for Minecraft 1.21.1 (net.minecraft.class_5425, ServerLevelAccessor): plain, only the members this project uses.
package net.minecraft;

/** A server-side level accessor (what spawn code is handed). */
public interface class_5425 extends class_1936 {
}
