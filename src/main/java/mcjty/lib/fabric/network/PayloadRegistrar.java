package mcjty.lib.fabric.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Registers MCJtyLib's payload types and their handlers.
 *
 * <ul>
 *   <li>{@link #playToServer} registers the serverbound type and a global server receiver;</li>
 *   <li>{@link #playToClient} registers the clientbound type, and its client receiver only when
 *       running on the physical client.</li>
 * </ul>
 *
 * <p>The registered types are remembered so {@code ChannelHandshakeAudit} can check them.
 */
public class PayloadRegistrar {

    private final String modid;
    /**
     * The default is "1.0" until versioned() is called. It is only read back through version().
     */
    private String version = "1.0";
    private boolean optional = false;

    /** Types registered this launch, for {@code ChannelHandshakeAudit}. */
    private static final List<class_8710.class_9154<?>> SERVERBOUND = new ArrayList<>();
    private static final List<class_8710.class_9154<?>> CLIENTBOUND = new ArrayList<>();

    public PayloadRegistrar(String modid) {
        this.modid = modid;
    }

    /**
     * Fluent setter; it returns this so calls can be chained.
     */
    public PayloadRegistrar versioned(String version) {
        this.version = version;
        return this;
    }

    public PayloadRegistrar optional() {
        this.optional = true;
        return this;
    }

    public String version() {
        return version;
    }

    public boolean isOptional() {
        return optional;
    }

    /**
     * A payload sent by the client, handled on the server.
     */
    public <T extends class_8710> PayloadRegistrar playToServer(class_8710.class_9154<T> type,
                                                                class_9139<? super class_9129, T> codec,
                                                                BiConsumer<T, IPayloadContext> handler) {
        // The type is registered with its codec before the receiver, because Fabric requires a
        // payload type to be known before a receiver is added for it.
        PayloadTypeRegistry.playC2S().register(type, codec);
        // The lists are static, so every registrar instance feeds the same audit.
        SERVERBOUND.add(type);
        // Remembered so oversized payloads can be split and reassembled.
        PayloadSplitter.remember(type, codec, handler);
        // Each delivered packet gets a new ServerPayloadContext built from the sending player.
        ServerPlayNetworking.registerGlobalReceiver(type, (payload, context) ->
                handler.accept(payload, new ServerPayloadContext(context.player())));
        return this;
    }

    /**
     * A payload sent by the server, handled on the client.
     *
     * <p>The client handler is registered whenever this runs on the physical client, including the
     * client of an integrated server.
     */
    public <T extends class_8710> PayloadRegistrar playToClient(class_8710.class_9154<T> type,
                                                                class_9139<? super class_9129, T> codec,
                                                                BiConsumer<T, IPayloadContext> handler) {
        PayloadTypeRegistry.playS2C().register(type, codec);
        CLIENTBOUND.add(type);
        // The side is checked here, so a dedicated server only registers the type and never loads
        // ClientPayloadReceivers.
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            ClientPayloadReceivers.register(type, handler);
        }
        return this;
    }

    /** Both directions, as two separate registrations. */
    public <T extends class_8710> PayloadRegistrar playBidirectional(class_8710.class_9154<T> type,
                                                                     class_9139<? super class_9129, T> codec,
                                                                     BiConsumer<T, IPayloadContext> handler) {
        // The same type and handler go into both registries and both static lists. The handler can
        // tell the direction by its context class.
        return playToServer(type, codec, handler).playToClient(type, codec, handler);
    }

    public static List<class_8710.class_9154<?>> serverboundTypes() {
        // This returns an unmodifiable snapshot, so callers cannot change the registrar's lists.
        return List.copyOf(SERVERBOUND);
    }

    public static List<class_8710.class_9154<?>> clientboundTypes() {
        return List.copyOf(CLIENTBOUND);
    }
}
