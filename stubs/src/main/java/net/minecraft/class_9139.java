// Stand-in for Minecraft 1.21.1 (net.minecraft.class_9139, StreamCodec): plain, only the members this project uses.
package net.minecraft;

import java.util.function.Function;

/** Writes values to a buffer and reads them back. */
public interface class_9139<B, V> extends class_9141<B, V>, class_9142<B, V> {

    /** of: the encoder and decoder as given. */
    static <B, V> class_9139<B, V> method_56437(class_9142<B, V> encoder, class_9141<B, V> decoder) {
        return new class_9139<>() {
            @Override
            public V decode(B buf) {
                return decoder.decode(buf);
            }

            @Override
            public void encode(B buf, V value) {
                encoder.encode(buf, value);
            }
        };
    }

    /** composite: one field read by {@code getter} and turned back by {@code factory}. */
    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> codec, Function<C, T1> getter, Function<T1, C> factory) {
        return new class_9139<>() {
            @Override
            public C decode(B buf) {
                return factory.apply(codec.decode(buf));
            }

            @Override
            public void encode(B buf, C value) {
                codec.encode(buf, getter.apply(value));
            }
        };
    }
}
