package mcjty.lib.fabric.network;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5455;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Lets a serverbound payload that encodes to more than {@code LIMIT} bytes travel as a series
 * of {@link Chunk}s, which the server reassembles and hands to the payload's own handler.
 *
 * <p>Only payload types passed to {@link #remember} can be split or reassembled; an unknown
 * identifier arriving in a chunk is rejected.
 *
 * <p>Chunks of one message are not guaranteed to arrive adjacent, so partial messages are
 * tracked per player {@link UUID}. The total size of one reassembled message is capped.
 */
public final class PayloadSplitter {

    private static final Logger LOGGER = LogManager.getLogger("mcjtylib-net");

    /**
     * Payloads that encode to more bytes than this are split.
     */
    static final int LIMIT = 30_000;

    // The size of each chunk's data.
    private static final int CHUNK_BYTES = LIMIT;

    // Upper bound for one reassembled message, so a client cannot grow the server's
    // buffers without limit.
    private static final int MAX_TOTAL_BYTES = 8 * 1024 * 1024;

    /**
     * Written by remember and read on every encode and every reassembly. A second remember for the
     * same identifier replaces the earlier entry.
     */
    private static final Map<class_2960, Serverbound> SERVERBOUND = new ConcurrentHashMap<>();
    /**
     * Holds at most one partial message per player. An entry is removed on completion, on overflow
     * and on disconnect.
     */
    private static final Map<UUID, Accumulator> PENDING = new ConcurrentHashMap<>();

    /**
     * Guarded by the synchronized register method, so there is no volatile here.
     */
    private static boolean registered;

    // Development environment only - see the probe section below.
    @Nullable
    private static volatile ProbeAck probeAck;

    private PayloadSplitter() {
    }

    /**
     * Registers the chunk payload and its receiver. Calling it again does nothing.
     */
    public static synchronized void register() {
        if (registered) {
            return;
        }
        registered = true;

        PayloadTypeRegistry.playC2S().register(Chunk.TYPE, Chunk.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(Chunk.TYPE,
              (payload, context) -> receive(payload, context.player()));

        // A connection that ends mid-message would otherwise strand its partial buffer.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
              PENDING.remove(handler.field_14140.method_5667()));

        if (FabricLoader.getInstance().isDevelopmentEnvironment()) {
            registerProbe();
        }
    }

    /**
     * Remembers a payload type's codec and handler so an oversized instance of it can be
     * encoded, and a reassembled one decoded and handled.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T extends class_8710> void remember(class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec,
          BiConsumer<T, IPayloadContext> handler) {
        // The casts erase T. Entries are looked up by the payload type's identifier, so a stored
        // codec is only applied to payloads carrying that identifier.
        SERVERBOUND.put(type.comp_2242(), new Serverbound((class_9139<class_9129, class_8710>) (class_9139) codec,
              (BiConsumer<class_8710, IPayloadContext>) (BiConsumer) handler));
    }

    /**
     * Encodes {@code payload} when it is too large to send as one packet.
     *
     * @return the encoded bytes, or {@code null} when the payload fits and is sent as itself.
     */
    @Nullable
    static byte[] encodeIfOversized(class_8710 payload, class_5455 access) {
        // Types never passed to remember are never split, and go out as themselves.
        Serverbound entry = SERVERBOUND.get(payload.method_56479().comp_2242());
        if (entry == null) {
            return null;
        }

        // The payload is encoded once just to measure it. The finally releases the buffer even
        // when the codec or the cap check throws.
        class_9129 buf = new class_9129(Unpooled.buffer(), access);
        try {
            entry.codec.encode(buf, payload);
            // Exactly LIMIT bytes still fits: 30_000 bytes returns null, while 30_001 is split.
            if (buf.readableBytes() <= LIMIT) {
                return null;
            }

            byte[] bytes = new byte[buf.readableBytes()];
            buf.method_52952(buf.readerIndex(), bytes);
            // This mirrors the server's reassembly cap, so an oversized message fails here on the
            // sender instead of being dropped on the server.
            if (bytes.length > MAX_TOTAL_BYTES) {
                throw new IllegalArgumentException("Refusing to send " + bytes.length + " bytes for "
                      + payload.method_56479().comp_2242() + ": the server's reassembly cap is " + MAX_TOTAL_BYTES);
            }
            return bytes;
        } finally {
            buf.release();
        }
    }

    /**
     * Every chunk but the final one holds CHUNK_BYTES, and only the final one is marked last. For
     * example, 65_000 bytes gives 30_000, 30_000 and 5_000, and 60_000 gives two full chunks. An
     * empty array gives no chunks at all.
     */
    static List<Chunk> chunks(class_2960 target, byte[] bytes) {
        List<Chunk> result = new ArrayList<>();
        for (int offset = 0; offset < bytes.length; ) {
            int length = Math.min(CHUNK_BYTES, bytes.length - offset);
            boolean last = offset + length >= bytes.length;
            result.add(new Chunk(target, last, Arrays.copyOfRange(bytes, offset, offset + length)));
            offset += length;
        }
        LOGGER.debug("Split {} bytes for {} into {} chunk(s)", bytes.length, target, result.size());
        return result;
    }

    /**
     * Chunks are appended in arrival order, and total counts every chunk kept so far.
     */
    private static void receive(Chunk chunk, class_3222 player) {
        UUID id = player.method_5667();
        Accumulator acc = PENDING.computeIfAbsent(id, k -> new Accumulator());

        // A chunk for a different target discards the partial earlier message.
        if (acc.target != null && !acc.target.equals(chunk.target())) {
            LOGGER.warn("Discarding a split message for {} from {}: interleaved with {}",
                  acc.target, player.method_7334().getName(), chunk.target());
            acc = new Accumulator();
            PENDING.put(id, acc);
        }
        acc.target = chunk.target();
        acc.total += chunk.data().length;

        // The cap is checked before the data is stored. Once it is exceeded, the whole message is
        // dropped, and any later chunks of it start a fresh accumulator.
        if (acc.total > MAX_TOTAL_BYTES) {
            PENDING.remove(id);
            LOGGER.warn("Discarding a split message from {}: it exceeded {} bytes",
                  player.method_7334().getName(), MAX_TOTAL_BYTES);
            return;
        }
        acc.chunks.add(chunk.data());

        if (!chunk.last()) {
            return;
        }
        // This is removed before the lookup and decode, so a failure below leaves no stale state
        // for the next message.
        PENDING.remove(id);

        // An unknown target is only rejected here, after all of its chunks were accumulated.
        Serverbound entry = SERVERBOUND.get(chunk.target());
        if (entry == null) {
            LOGGER.warn("Reassembled a split message for unknown payload {} from {}",
                  chunk.target(), player.method_7334().getName());
            return;
        }

        // total is the sum of the part lengths, so the copy fills the array exactly.
        byte[] full = new byte[acc.total];
        int offset = 0;
        for (byte[] part : acc.chunks) {
            System.arraycopy(part, 0, full, offset, part.length);
            offset += part.length;
        }

        class_9129 buf = new class_9129(Unpooled.wrappedBuffer(full),
              player.field_13995.method_30611());
        class_8710 payload;
        try {
            payload = entry.codec.decode(buf);
        } catch (RuntimeException e) {
            // A malformed chunk sequence is dropped rather than allowed to propagate.
            LOGGER.warn("Could not decode a reassembled {} ({} bytes) from {}",
                  chunk.target(), full.length, player.method_7334().getName(), e);
            return;
        }
        entry.handler.accept(payload, new ServerPayloadContext(player));
    }

    // -- Probe ----------------------------------------------------------------------------
    //
    // A test hook, registered only in a development environment: the server echoes the
    // length and hash of what it received, so a client can check a payload arrived intact.

    /**
     * Registers the probe on the server, and the acknowledgement on the client when there
     * is one to see it.
     */
    private static void registerProbe() {
        // Remembering the probe lets an oversized probe be split. The direct receiver below calls
        // the same stored handler, so both paths answer alike.
        remember(Probe.TYPE, Probe.CODEC, (payload, context) ->
              ServerPlayNetworking.send((class_3222) context.player(),
                    new ProbeAck(payload.data().length, Arrays.hashCode(payload.data()))));

        // This lets a probe that fits travel as itself.
        PayloadTypeRegistry.playC2S().register(Probe.TYPE, Probe.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(Probe.TYPE,
              (payload, context) -> SERVERBOUND.get(Probe.TYPE.comp_2242()).handler
                    .accept(payload, new ServerPayloadContext(context.player())));

        PayloadTypeRegistry.playS2C().register(ProbeAck.TYPE, ProbeAck.CODEC);
        // The acknowledgement type is registered on both sides, but it is only listened for on a
        // client.
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            // probeAck keeps only the latest acknowledgement. It is written by the client receiver
            // and read through probeAck from another thread, which is why it is volatile.
            ClientPayloadReceivers.register(ProbeAck.TYPE, (payload, context) -> probeAck = payload);
        }
    }

    @Nullable
    public static ProbeAck probeAck() {
        return probeAck;
    }

    /**
     * This matches the condition under which register installs the probe.
     */
    public static boolean probeAvailable() {
        return FabricLoader.getInstance().isDevelopmentEnvironment();
    }

    private record Serverbound(class_9139<class_9129, class_8710> codec,
          BiConsumer<class_8710, IPayloadContext> handler) {
    }

    /**
     * Mutated only from receive. A new instance replaces it when a message is interleaved.
     */
    private static final class Accumulator {

        private @Nullable class_2960 target;
        private final List<byte[]> chunks = new ArrayList<>();
        private int total;
    }

    /**
     * One piece of a larger message.
     *
     * @param target the payload this chunk belongs to.
     * @param last   whether this is the final chunk.
     * @param data   this chunk's bytes, without framing.
     */
    public record Chunk(class_2960 target, boolean last, byte[] data) implements class_8710 {

        public static final class_8710.class_9154<Chunk> TYPE = new class_8710.class_9154<>(class_2960.method_60655("mcjtylib", "split"));

        public static final class_9139<class_9129, Chunk> CODEC = class_9139.method_56437(
              (buf, chunk) -> {
                  // The decoder reads target, last and data in this same order, so the two must
                  // change together.
                  buf.method_10812(chunk.target());
                  buf.method_52964(chunk.last());
                  buf.method_10813(chunk.data());
              },
              buf -> new Chunk(buf.method_10810(), buf.readBoolean(), buf.method_10795()));

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    /**
     * Development environment only: the server answers it with a {@link ProbeAck} describing
     * what it received.
     */
    public record Probe(byte[] data) implements class_8710 {

        public static final class_8710.class_9154<Probe> TYPE = new class_8710.class_9154<>(class_2960.method_60655("mcjtylib", "split_probe"));

        public static final class_9139<class_9129, Probe> CODEC = class_9139.method_56437(
              (buf, probe) -> buf.method_10813(probe.data()),
              buf -> new Probe(buf.method_10795()));

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    /**
     * @param length the probe's byte count, as the server received it.
     * @param hash   {@link Arrays#hashCode} of those bytes.
     */
    public record ProbeAck(int length, int hash) implements class_8710 {

        public static final class_8710.class_9154<ProbeAck> TYPE = new class_8710.class_9154<>(class_2960.method_60655("mcjtylib", "split_probe_ack"));

        public static final class_9139<class_9129, ProbeAck> CODEC = class_9139.method_56437(
              (buf, ack) -> {
                  // Length and hash must be written in the order the decoder reads them. The hash
                  // can be any int, including a negative one.
                  buf.method_10804(ack.length());
                  buf.method_53002(ack.hash());
              },
              buf -> new ProbeAck(buf.method_10816(), buf.readInt()));

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }
}
