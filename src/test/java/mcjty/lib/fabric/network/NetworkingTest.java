/*
 * Sends payloads over a client joined in-process to its own server. start() registers a
 * serverbound UP and a clientbound DOWN channel, whose shared handler records each payload's bytes
 * and context in static lists, and then links both ends. The tests cover delivery both ways,
 * splitting of payloads over 30_000 encoded bytes into chunks and their reassembly on the server,
 * the drop rules of reassembly, the join audit on the handshake logger, and the range check of the
 * enum codec. Every test shares the single server, client and player built in start(), and the
 * tests that read the lists clear them first.
 */
package mcjty.lib.fabric.network;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.DecoderException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mcjty.lib.fabric.McJtyLibFabric;
import mcjty.lib.fabric.network.codec.NeoForgeStreamCodecs;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_2350;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NetworkingTest {

    /**
     * A single record carries its own type, so it serves both channels; the codec chosen by
     * codec(type) stamps the right type on decode.
     */
    record Msg(class_8710.class_9154<Msg> type, byte[] data) implements class_8710 {
        @Override
        public class_9154<? extends class_8710> method_56479() {
            return type;
        }
    }

    /**
     * UP is registered playToServer and DOWN playToClient. The reassembly test also uses UP's id
     * as the target of raw chunks.
     */
    static final class_8710.class_9154<Msg> UP = new class_8710.class_9154<>(class_2960.method_60655("net", "up"));
    static final class_8710.class_9154<Msg> DOWN = new class_8710.class_9154<>(class_2960.method_60655("net", "down"));
    /**
     * These lists are static because the handler is a static method reference registered once in
     * start(). They live across tests, so each test clears the ones it asserts on.
     */
    static final List<byte[]> DATA = new ArrayList<>();
    static final List<IPayloadContext> CONTEXTS = new ArrayList<>();
    static final List<String> AUDIT = new ArrayList<>();
    static MinecraftServer server;
    static class_310 client;
    static class_3222 player;

    /**
     * The data array is written whole and read back into a Msg of the given type. Its encoded size
     * therefore depends only on the data length plus its length prefix, which the size limits in
     * the split test rely on.
     */
    static class_9139<class_9129, Msg> codec(class_8710.class_9154<Msg> type) {
        return class_9139.method_56437((buf, msg) -> buf.method_10813(msg.data()), buf -> new Msg(type, buf.method_10795()));
    }

    static void handle(Msg msg, IPayloadContext context) {
        DATA.add(msg.data());
        CONTEXTS.add(context);
    }

    @BeforeAll
    static void start() {
        // Captures the level and formatted message of every event on the "mcjtylib-handshake"
        // logger into AUDIT, so joinIsAudited can match the audit lines as text.
        AbstractAppender appender = new AbstractAppender("audit", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                AUDIT.add(event.getLevel() + " " + event.getMessage().getFormattedMessage());
            }
        };
        // log4j will not append through an appender that was not started, so this call must come
        // before it is attached.
        appender.start();
        ((Logger) LogManager.getLogger("mcjtylib-handshake")).addAppender(appender);

        // The host: a client joined to its integrated server, as the launcher connects them.
        FabricLoaderImpl.INSTANCE.setEnvironmentType(EnvType.CLIENT);
        // The environment is set before the client object exists and before the mod initializes,
        // so both see a client setup.
        client = new class_310();
        // The listener is added before onInitialize runs, so the two channel registrations are in
        // place when the mod initializes.
        McJtyLibFabric.MOD_BUS.addListener(RegisterPayloadHandlersEvent.class, event -> event.registrar("net")
                .playToServer(UP, codec(UP), NetworkingTest::handle).playToClient(DOWN, codec(DOWN), NetworkingTest::handle));
        new McJtyLibFabric().onInitialize();
        server = new MinecraftServer();
        // The server player reuses the client's profile, so both ends describe the same account.
        // The player joins the player list before the client side is built.
        player = new class_3222(server, server.method_30002(), client.method_53462());
        server.method_3760().method_14570(player);
        class_634 connection = new class_634(client, server.method_30611());
        client.field_1687 = connection.method_2890();
        client.field_1724 = new class_746(client, connection);
        // connect runs last, once the server player and the client player both exist.
        LocalConnection.connect(player);
    }

    /**
     * Fills a deterministic pattern, data[i] = (byte)(i * 7 + 1). For example, i = 0 gives 1, i =
     * 1 gives 8, and i = 37 gives 260, which wraps to 4. A chunk landing at the wrong offset
     * therefore changes the content and fails assertArrayEquals.
     */
    static byte[] bytes(int length) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = (byte) (i * 7 + 1);
        }
        return data;
    }

    /**
     * Returns null when the encoded payload fits in one packet. Otherwise it returns the encoded
     * bytes, which the tests use as the body of a lone final chunk. Past the size cap it throws.
     */
    static byte[] oversized(Msg msg) {
        return PayloadSplitter.encodeIfOversized(msg, server.method_30611());
    }

    /**
     * Sends a raw Chunk from the client, skipping the splitting step, so a test can feed the
     * server's reassembly any sequence it likes.
     */
    static void chunk(class_2960 target, boolean last, byte[] data) {
        ClientPlayNetworking.send(new PayloadSplitter.Chunk(target, last, data));
    }

    // Job 15: handlers run with their side's context, serverbound and clientbound, through the Fabric networking.
    @Test
    void handlersRunWithTheirContextBothWays() {
        DATA.clear();
        CONTEXTS.clear();
        // The assertions right after the two sends rely on each handler having run before its send
        // returns over the local connection. The order in DATA is therefore serverbound first,
        // then clientbound.
        PacketDistributor.sendToServer(new Msg(UP, bytes(10)));
        PacketDistributor.sendToPlayer(player, new Msg(DOWN, bytes(5)));
        assertArrayEquals(bytes(10), DATA.get(0));
        assertArrayEquals(bytes(5), DATA.get(1));
        // The casts require the serverbound handler to get a server context bound to the joined
        // player, and the clientbound handler a client context bound to the client's player.
        assertSame(player, ((ServerPayloadContext) CONTEXTS.get(0)).player());
        assertSame(client.field_1724, ((ClientPayloadContext) CONTEXTS.get(1)).player());
    }

    // Job 15: an oversized serverbound payload travels as 30_000-byte chunks and arrives whole; the limits hold.
    @Test
    void oversizedPayloadIsSplitAndReassembled() {
        DATA.clear();
        CONTEXTS.clear();
        // 70_000 bytes is over the limit, so it travels in chunks. The single entry in DATA shows
        // that the server handler ran once, on the reassembled whole.
        PacketDistributor.sendToServer(new Msg(UP, bytes(70_000)));
        assertEquals(1, DATA.size());
        assertArrayEquals(bytes(70_000), DATA.get(0));
        assertSame(player, CONTEXTS.get(0).player());

        // 29_997 bytes encode to exactly the limit (3-byte length prefix); one more is split.
        assertNull(oversized(new Msg(UP, bytes(29_997))));
        // 29_998 bytes plus the 3-byte prefix gives 30_001, one over 30_000, so the encoded form
        // is returned.
        assertEquals(30_001, oversized(new Msg(UP, bytes(29_998))).length);
        // 8 MiB of data is past the cap, so splitting is refused outright rather than sending an
        // unbounded number of chunks.
        assertThrows(IllegalArgumentException.class, () -> oversized(new Msg(UP, bytes(8 * 1024 * 1024))));

        // 65_000 bytes splits into 30_000 + 30_000 + 5_000. Only the final chunk carries last =
        // true, which is what tells the receiver to decode.
        List<PayloadSplitter.Chunk> chunks = PayloadSplitter.chunks(UP.comp_2242(), bytes(65_000));
        assertEquals(List.of(30_000, 30_000, 5_000), chunks.stream().map(c -> c.data().length).toList());
        assertEquals(List.of(false, false, true), chunks.stream().map(PayloadSplitter.Chunk::last).toList());
    }

    // Job 15: reassembly drops interleaved, over-cap, disconnected, unknown and malformed messages, and recovers.
    @Test
    void reassemblyDropsBrokenMessages() {
        DATA.clear();
        class_2960 up = UP.comp_2242();
        // whole is an encoded 40_000-byte Msg. Sent as one final chunk, it decodes by itself, so
        // each delivery below can be traced to one such send.
        byte[] whole = oversized(new Msg(UP, bytes(40_000)));
        class_2960 unknown = class_2960.method_60655("net", "unknown");
        // The three deliveries come from the three lone sends of whole. Each works only because
        // the partial message before it was thrown away: by the interleaved unknown chunk, by the
        // over-cap chunk, and by the disconnect. Otherwise whole would be appended to leftover
        // bytes. The unknown final chunk and the one-byte body that does not decode add nothing.
        chunk(unknown, true, new byte[3]);
        chunk(up, false, bytes(1000));
        chunk(unknown, false, new byte[3]);
        chunk(up, true, whole);
        chunk(up, false, new byte[8 * 1024 * 1024 + 1]);
        chunk(up, true, whole);
        chunk(up, false, bytes(1000));
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        chunk(up, true, whole);
        chunk(up, true, new byte[]{(byte) 0xFF});
        assertEquals(3, DATA.size());
        for (byte[] data : DATA) {
            assertArrayEquals(bytes(40_000), data);
        }
    }

    // Job 15: each join is audited: channels counted, and a client without our channels is warned about.
    @Test
    void joinIsAudited() {
        AUDIT.clear();
        // JOIN is fired by hand for the already connected player, so exactly one INFO line with
        // the channel counts is expected, with nothing missing and nothing unreachable.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, ServerPlayNetworking.getSender(player), server);
        int clientbound = PayloadRegistrar.clientboundTypes().size();
        assertEquals(1, AUDIT.size());
        assertTrue(AUDIT.get(0).startsWith("INFO Channel handshake audit for Player: " + PayloadRegistrar.serverboundTypes().size()
                + " serverbound and " + clientbound + " clientbound channel(s) examined, 0 missing locally, 0 unreachable"));

        // This player is never linked through LocalConnection, so it registers none of the
        // channels. Its join adds two audit entries, and the first of them is the warning checked
        // below.
        class_3222 vanilla = new class_3222(server, server.method_30002(), new GameProfile(UUID.randomUUID(), "Vanilla"));
        server.method_3760().method_14570(vanilla);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(vanilla.field_13987, ServerPlayNetworking.getSender(vanilla), server);
        assertEquals(3, AUDIT.size());
        assertTrue(AUDIT.get(1).startsWith("WARN Player Vanilla cannot receive " + clientbound + " "));
    }

    // Job 15: the enum codec round-trips ordinals and refuses out-of-range ones.
    @Test
    void enumCodecRefusesBadOrdinals() {
        // The codec round-trips a constant by ordinal. The second write puts values().length, one
        // past the last ordinal, where decode reads, and that must throw DecoderException instead
        // of indexing out of range.
        class_9139<class_2540, class_2350> codec = NeoForgeStreamCodecs.enumCodec(class_2350.class);
        class_2540 buf = new class_2540(Unpooled.buffer());
        codec.encode(buf, class_2350.field_11034);
        assertEquals(class_2350.field_11034, codec.decode(buf));
        buf.method_10804(class_2350.values().length);
        assertThrows(DecoderException.class, () -> codec.decode(buf));
    }
}
