/*
 * Builds a codec that writes an enum constant as its ordinal and reads it back by indexing the
 * enum's constants, rejecting any ordinal outside them.
 */
package mcjty.lib.fabric.network.codec;

import io.netty.handler.codec.DecoderException;

import net.minecraft.class_2540;
import net.minecraft.class_9139;

public final class NeoForgeStreamCodecs {

    /**
     * Encodes an enum constant as its ordinal in a VarInt.
     */
    public static <T extends Enum<T>> class_9139<class_2540, T> enumCodec(Class<T> enumClass) {
        // Fetched once when the codec is built; the wire value is an index into this array, so
        // reordering the constants changes what is decoded.
        T[] values = enumClass.getEnumConstants();
        return class_9139.method_56437((buf, value) -> buf.method_10804(value.ordinal()),
              buf -> {
                  int ordinal = buf.method_10816();
                  // Example: with 3 constants only 0 to 2 pass, while 3 or -1 throws
                  // DecoderException.
                  if (ordinal < 0 || ordinal >= values.length) {
                      throw new DecoderException("Invalid ordinal " + ordinal + " for enum "
                            + enumClass.getName() + " with " + values.length + " constants");
                  }
                  return values[ordinal];
              });
    }

    private NeoForgeStreamCodecs() {
    }
}
