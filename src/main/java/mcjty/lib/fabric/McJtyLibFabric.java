/*
 * Bridges Fabric server-side callbacks onto two shared event buses, MOD_BUS and GAME_BUS, and then
 * drives the mod-bus startup sequence. onInitialize first initialises the server hooks, fake
 * players, handshake audit and the startup-verification pieces. It then registers Fabric callbacks
 * that wrap each callback's arguments in a bus event, and for interactions it turns a cancelled
 * event into the callback's return value. Last, it hands MOD_BUS to McJtyLib.init and posts the
 * capability, common-setup and payload-handler events in that fixed order, so listeners added
 * during init receive all three.
 */
package mcjty.lib.fabric;

import mcjty.lib.McJtyLib;
import mcjty.lib.fabric.capabilities.RegisterCapabilitiesEvent;
import mcjty.lib.fabric.event.RegisterCommandsEvent;
import mcjty.lib.fabric.event.entity.player.PlayerInteractEvent;
import mcjty.lib.fabric.event.level.BlockEvent;
import mcjty.lib.fabric.event.tick.LevelTickEvent;
import mcjty.lib.fabric.event.tick.PlayerTickEvent;
import mcjty.lib.fabric.eventbus.Buses;
import mcjty.lib.fabric.eventbus.IEventBus;
import mcjty.lib.fabric.eventbus.lifecycle.FMLCommonSetupEvent;
import mcjty.lib.fabric.items.IItemExtension;
import mcjty.lib.fabric.network.ChannelHandshakeAudit;
import mcjty.lib.fabric.network.PayloadSplitter;
import mcjty.lib.fabric.network.RegisterPayloadHandlersEvent;
import mcjty.lib.fabric.server.FakePlayerFactory;
import mcjty.lib.fabric.server.ServerLifecycleHooks;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1799;
import net.minecraft.class_2846;
import net.minecraft.class_3222;

public class McJtyLibFabric implements ModInitializer {

    /**
     * Both buses are also used by the client initializer, which posts its client setup events on
     * MOD_BUS and bridges client ticks, render stages and tooltips onto GAME_BUS.
     */
    public static final IEventBus MOD_BUS = Buses.MOD;
    public static final IEventBus GAME_BUS = Buses.GAME;

    @Override
    public void onInitialize() {
        ServerLifecycleHooks.init();

        FakePlayerFactory.init();

        ChannelHandshakeAudit.register();

        // Startup verification; each part only does anything when its system property is set.
        PortVerification.register();
        // PortVerification adds a SERVER_STARTED handler that records its results into
        // PortVerifyHalt, and arm adds an END_SERVER_TICK handler that later writes those results,
        // so both must be in place before the server starts.
        PortVerifyHalt.arm();

        // Server tick events -> game bus.
        ServerTickEvents.START_WORLD_TICK.register(level ->
                GAME_BUS.post(new LevelTickEvent.Pre(level)));
        // One Pre and one Post event per level per tick, because Fabric calls these world-tick
        // hooks once for each level.
        ServerTickEvents.END_WORLD_TICK.register(level ->
                GAME_BUS.post(new LevelTickEvent.Post(level)));

        ServerTickEvents.START_SERVER_TICK.register(server -> {
            // Every player in server.method_3760().method_14571() gets its Pre event at the start
            // of the server tick and its Post event at the end, so all Pre events for a tick come
            // before any Post event.
            for (class_3222 player : server.method_3760().method_14571()) {
                GAME_BUS.post(new PlayerTickEvent.Pre(player));
            }
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                GAME_BUS.post(new PlayerTickEvent.Post(player));
            }
        });

        // Player interact events -> game bus. A cancelled event fails the interaction.
        UseItemCallback.EVENT.register((player, level, hand) -> {
            // The event is posted only when player.method_7325() is false and the method_7904
            // check on the held stack's item is false; otherwise the callback returns the
            // method_22430 result for the held stack without posting anything.
            if (!player.method_7325() && !player.method_7357().method_7904(player.method_5998(hand).method_7909())) {
                PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, hand);
                if (GAME_BUS.post(event).isCanceled()) {
                    // A cancelled event yields method_22431 for the held stack, ending the
                    // interaction as failed.
                    return class_1271.method_22431(player.method_5998(hand));
                }
                // An uncancelled event gives the same method_22430 result as the skipped case, so
                // vanilla handling continues unchanged.
                return class_1271.method_22430(player.method_5998(hand));
            }
            return class_1271.method_22430(player.method_5998(hand));
        });

        AttackBlockCallback.EVENT.register((player, level, hand, pos, direction) -> {
            // The event always carries field_12968 as its action, because the attack callback
            // supplies no action of its own; a cancelled event returns field_5814, any other
            // returns field_5811.
            PlayerInteractEvent.LeftClickBlock event = new PlayerInteractEvent.LeftClickBlock(
                    player, pos, direction, class_2846.class_2847.field_12968);
            if (GAME_BUS.post(event).isCanceled()) {
                return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });

        AttackEntityCallback.EVENT.register((player, level, hand, entity, hit) -> {
            // Nothing is posted to GAME_BUS here: the item itself decides, through IItemExtension,
            // whether the attack is handled.
            if (player.method_7325()) return class_1269.field_5811;
            class_1799 stack = player.method_6047();
            if (!stack.method_7960() && stack.method_7909() instanceof IItemExtension extension) {
                // onLeftClickEntity returning true stops the attack with field_5812; an empty
                // stack, a non-extension item or a false result all fall through to field_5811.
                if (extension.onLeftClickEntity(stack, player, entity)) {
                    return class_1269.field_5812;
                }
            }
            return class_1269.field_5811;
        });

        // Returning false from BEFORE stops the break, so a cancelled BreakEvent keeps the block
        // in place.
        PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, blockEntity) ->
                !GAME_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player)).isCanceled());

        // Command registration -> game bus.
        CommandRegistrationCallback.EVENT.register((dispatcher, context, environment) ->
                GAME_BUS.post(new RegisterCommandsEvent(dispatcher, environment, context)));

        // Hand our mod bus to the lib so its listeners land on the same bus.
        McJtyLib.init(MOD_BUS);
        // Capabilities are posted before common setup, and both are posted before payload
        // handlers, so a setup listener can rely on capability registrations already being made.
        MOD_BUS.post(new RegisterCapabilitiesEvent());

        MOD_BUS.post(new FMLCommonSetupEvent());

        // Payload transport first, then let every listener register its payload handlers.
        PayloadSplitter.register();
        // Payload types registered by these listeners are what the startup verification later
        // counts, since SERVER_STARTED fires after this method returns.
        MOD_BUS.post(new RegisterPayloadHandlersEvent());
    }
}
