// Stand-in for Minecraft 1.21.1 (net.minecraft.class_4588, VertexConsumer): plain, only the members this project uses.
package net.minecraft;

/** Receives the vertices of quads, attribute by attribute. */
public interface class_4588 {
    /** addVertex */
    class_4588 method_22912(float x, float y, float z);

    /** setColor */
    class_4588 method_1336(int red, int green, int blue, int alpha);

    /** setUv */
    class_4588 method_22913(float u, float v);

    /** setUv2 (light) */
    class_4588 method_22921(int u, int v);

    /** setNormal */
    class_4588 method_22914(float x, float y, float z);
}
