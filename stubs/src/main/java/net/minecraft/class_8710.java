// Stand-in for Minecraft 1.21.1 (net.minecraft.class_8710, CustomPacketPayload): plain, only the members this project uses.
package net.minecraft;

/** A custom network payload, identified by its type. */
public interface class_8710 {

    /** type */
    class_9154<? extends class_8710> method_56479();

    /** Type: the id of a payload type. */
    record class_9154<T extends class_8710>(class_2960 comp_2242) {
    }

    /** TypeAndCodec: a payload type with the codec of its payloads. */
    record class_9155<B, T extends class_8710>(class_9154<T> comp_2243, class_9139<B, T> comp_2244) {
    }
}
