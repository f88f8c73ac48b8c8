// Stand-in for Minecraft 1.21.1 (net.minecraft.class_9331, DataComponentType): plain, only the members this project uses.
package net.minecraft;

import com.mojang.serialization.Codec;

import javax.annotation.Nullable;

/** A kind of data component, with its codec (null when not saved) and stream codec (null when not synced). */
public interface class_9331<T> {

    /** codec */
    @Nullable
    Codec<T> method_57875();

    /** streamCodec */
    @Nullable
    class_9139<? super class_9129, T> method_57878();

    /** builder */
    static <T> class_9332<T> method_57873() {
        return new class_9332<>();
    }

    /** Builder */
    class class_9332<T> {
        private Codec<T> codec;
        private class_9139<? super class_9129, T> streamCodec;

        /** persistent */
        public class_9332<T> method_57881(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        /** networkSynchronized */
        public class_9332<T> method_57882(class_9139<? super class_9129, T> streamCodec) {
            this.streamCodec = streamCodec;
            return this;
        }

        /** build */
        public class_9331<T> method_57880() {
            Codec<T> codec = this.codec;
            // Without a stream codec, build leaves null here. Minecraft's build instead derives
            // one from the codec, and throws when no codec is set either.
            class_9139<? super class_9129, T> streamCodec = this.streamCodec;
            return new class_9331<>() {
                @Override
                public Codec<T> method_57875() {
                    return codec;
                }

                @Override
                public class_9139<? super class_9129, T> method_57878() {
                    return streamCodec;
                }

                @Override
                public String toString() {
                    return String.valueOf(class_7923.field_49658.method_10221(this));
                }
            };
        }
    }
}
