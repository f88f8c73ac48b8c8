// Stand-in for Fabric API (fabric-networking-api-v1 implementation, the per-direction payload registries): small working replacement, only the members this project uses.
package net.fabricmc.fabric.impl.networking;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistryImpl implements PayloadTypeRegistry<class_9129> {

    public static final PayloadTypeRegistryImpl PLAY_C2S = new PayloadTypeRegistryImpl();
    public static final PayloadTypeRegistryImpl PLAY_S2C = new PayloadTypeRegistryImpl();

    private final Map<class_2960, class_9139<? super class_9129, ?>> codecs = new ConcurrentHashMap<>();

    @Override
    public <T extends class_8710> class_8710.class_9155<? super class_9129, T> register(class_8710.class_9154<T> id,
                                                                                       class_9139<? super class_9129, T> codec) {
        // A second codec for the same id replaces the first here; Fabric API throws
        // IllegalArgumentException for an id that is already registered.
        codecs.put(id.comp_2242(), codec);
        return typeOf(id, codec);
    }

    private static <B, T extends class_8710> class_8710.class_9155<B, T> typeOf(class_8710.class_9154<T> id, class_9139<B, T> codec) {
        return new class_8710.class_9155<>(id, codec);
    }

    /**
     * Sends the payload over the wire, in this process: encodes it with its registered codec into a fresh
     * buffer and decodes what the other side would receive.
     */
    @SuppressWarnings("unchecked")
    public class_8710 transfer(class_8710 payload, class_5455 registryAccess) {
        class_9139<? super class_9129, class_8710> codec =
                (class_9139<? super class_9129, class_8710>) codecs.get(payload.method_56479().comp_2242());
        class_9129 buf = new class_9129(Unpooled.buffer(), registryAccess);
        codec.encode(buf, payload);
        return codec.decode(buf);
    }
}
