// Stand-in for DataFixerUpper (com.mojang.serialization.codecs.RecordCodecBuilder): small working replacement, only the members this project uses.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.function.Function;

/** One field of a record O (its map codec and getter); groups of fields build the record's codec. */
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec.codec();
    }

    public static final class Instance<O> {
        /**
         * Only three-field groups exist here, while DataFixerUpper's Instance groups one to
         * sixteen fields.
         */
        public <T1, T2, T3> P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2,
                                                    RecordCodecBuilder<O, T3> f3) {
            return new P3<>(f1, f2, f3);
        }
    }

    /** Three fields of O. */
    public static final class P3<O, T1, T2, T3> {
        private final RecordCodecBuilder<O, T1> f1;
        private final RecordCodecBuilder<O, T2> f2;
        private final RecordCodecBuilder<O, T3> f3;

        P3(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3) {
            this.f1 = f1;
            this.f2 = f2;
            this.f3 = f3;
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<T1, T2, T3, O> function) {
            MapCodec<O> record = new MapCodec<>() {
                @Override
                public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
                    // Decoding stops at the first field that fails, so only its message is
                    // reported; DataFixerUpper's record codecs try every field and report the
                    // errors of all that fail.
                    return f1.codec.decode(ops, input).flatMap(v1 -> f2.codec.decode(ops, input)
                            .flatMap(v2 -> f3.codec.decode(ops, input).map(v3 -> function.apply(v1, v2, v3))));
                }

                @Override
                public <T> DataResult<Map<String, T>> encode(O input, DynamicOps<T> ops, Map<String, T> prefix) {
                    return f1.codec.encode(f1.getter.apply(input), ops, prefix)
                            .flatMap(m -> f2.codec.encode(f2.getter.apply(input), ops, m))
                            .flatMap(m -> f3.codec.encode(f3.getter.apply(input), ops, m));
                }
            };
            return new RecordCodecBuilder<>(Function.identity(), record);
        }
    }
}
