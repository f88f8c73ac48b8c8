// Stand-in host launcher: does the host's part (Minecraft + Fabric Loader) for starting this mod; no game.
package standin;

import java.util.Arrays;
import java.util.function.Function;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1100;
import net.minecraft.class_2170;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_634;
import net.minecraft.class_7157;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9779;
import net.minecraft.server.MinecraftServer;

/**
 * Starts the mod as Fabric Loader and the game would: runs the entrypoints of every
 * {@code fabric.mod.json} on the classpath, starts a server, ticks it until it is halted or
 * {@link #MAX_TICKS} ticks have run, and stops it. As a client ({@code -Dstandin.client=true} or
 * the argument {@code client}) the block and item models load after the client entrypoints, the
 * server is the integrated one, the local player joins it, and every tick also runs the client tick
 * and the two bridged world-render stages.
 */
public final class Launcher {

    /** Enough for the client's in-world checks, which read their results 60 ticks after joining. */
    private static final int MAX_TICKS = 100;

    private Launcher() {}

    public static void main(String[] args) {
        boolean client = Boolean.getBoolean("standin.client") || Arrays.asList(args).contains("client");
        FabricLoaderImpl.INSTANCE.setEnvironmentType(client ? EnvType.CLIENT : EnvType.SERVER);

        class_310 minecraft = client ? new class_310() : null;
        for (ModInitializer init : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) {
            init.onInitialize();
        }
        if (client) {
            for (ClientModInitializer init : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
                init.onInitializeClient();
            }
            // The game loads the block and item models before the first frame, when model-loading
            // plugins run.
            Function<class_2960, class_1100> models = ModelLoadingPlugin.Loads.begin();
            loadModels(models, class_7923.field_41175, "block");
            loadModels(models, class_7923.field_41178, "item");
        }

        MinecraftServer server = new MinecraftServer();
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        // The server builds its command tree while it starts.
        CommandRegistrationCallback.EVENT.invoker().register(new CommandDispatcher<>(), new class_7157() {},
                client ? class_2170.class_5364.field_25421 : class_2170.class_5364.field_25420);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        class_3218 overworld = server.method_30002();

        class_3222 player = null;
        WorldRenderContext renderContext = null;
        if (client) {
            player = new class_3222(server, overworld, minecraft.method_53462());
            server.method_3760().method_14570(player);
            class_634 connection = new class_634(minecraft, server.method_30611());
            minecraft.field_1687 = connection.method_2890();
            minecraft.field_1724 = new class_746(minecraft, connection);
            LocalConnection.connect(player);
            ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, ServerPlayNetworking.getSender(player), server);
            ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(minecraft.method_1562(), ClientPlayNetworking.getSender(), minecraft);
            renderContext = new RenderContext(new class_4184());
        }

        // Ticks run back to back and stop after MAX_TICKS. The game's server ticks 20 times a
        // second until it is halted.
        for (int tick = 0; tick < MAX_TICKS && server.method_3806(); tick++) {
            ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(server);
            ServerTickEvents.START_WORLD_TICK.invoker().onStartTick(overworld);
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(overworld);
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
            // The client tick and both render stages run once per server tick. In the game the
            // client keeps its own clock and rendering runs every frame.
            if (client) {
                ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(minecraft);
                ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(minecraft);
                WorldRenderEvents.BEFORE_ENTITIES.invoker().beforeEntities(renderContext);
                WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(renderContext);
            }
        }

        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        if (player != null) {
            ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(minecraft.method_1562(), minecraft);
            LocalConnection.disconnect();
            minecraft.field_1724 = null;
            minecraft.field_1687 = null;
        }
        server.method_3747(false);
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
    }

    /** Asks the load for the model of each registry entry: {@code <namespace>:<kind>/<path>}. */
    private static <T> void loadModels(Function<class_2960, class_1100> models, class_2378<T> registry, String kind) {
        for (T entry : registry) {
            class_2960 id = registry.method_10221(entry);
            models.apply(class_2960.method_60655(id.method_12836(), kind + "/" + id.method_12832()));
        }
    }

    /** The world-render context of one frame: a fresh pose stack each stage, a full partial tick. */
    private record RenderContext(class_4184 camera) implements WorldRenderContext {

        @Override
        public class_4587 matrixStack() {
            // Each call gives a new pose stack, unlike Fabric's context, which returns the frame's
            // one stack.
            return new class_4587();
        }

        @Override
        public class_9779 tickCounter() {
            // The argument is ignored and the result is always 1.0. The game's partial tick varies
            // from 0 to 1.
            return tickDelta -> 1.0f;
        }
    }
}
