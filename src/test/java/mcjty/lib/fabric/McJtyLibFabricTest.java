/*
 * Runs the main entry point once with mod-bus listeners in place, then fires Fabric server, player
 * and command callbacks by hand and checks the events and results they are bridged to. A static
 * server and level serve the interaction test, while tickBridges builds its own server so that
 * only its two players tick. Game-bus listeners a test adds stay registered for the rest of the
 * class, so each test keeps its own list or counter.
 */
package mcjty.lib.fabric;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import mcjty.lib.fabric.capabilities.RegisterCapabilitiesEvent;
import mcjty.lib.fabric.event.RegisterCommandsEvent;
import mcjty.lib.fabric.event.entity.player.PlayerInteractEvent;
import mcjty.lib.fabric.event.level.BlockEvent;
import mcjty.lib.fabric.event.tick.LevelTickEvent;
import mcjty.lib.fabric.event.tick.PlayerTickEvent;
import mcjty.lib.fabric.eventbus.lifecycle.FMLCommonSetupEvent;
import mcjty.lib.fabric.items.IItemExtension;
import mcjty.lib.fabric.network.RegisterPayloadHandlersEvent;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class McJtyLibFabricTest {

    /**
     * Filled once, in post order, by the listeners start() adds; only modStart reads it.
     */
    private static final List<String> SETUP = new ArrayList<>();
    /**
     * Created at class load and used by interactionBridges; players joined to it stay joined.
     */
    private static final MinecraftServer SERVER = new MinecraftServer();
    private static final class_3218 LEVEL = SERVER.method_30002();

    @BeforeAll
    static void start() {
        // These go on the mod bus before onInitialize so they see its setup posts.
        McJtyLibFabric.MOD_BUS.addListener(RegisterCapabilitiesEvent.class, e -> SETUP.add("caps"));
        McJtyLibFabric.MOD_BUS.addListener(FMLCommonSetupEvent.class, e -> SETUP.add("setup"));
        McJtyLibFabric.MOD_BUS.addListener(RegisterPayloadHandlersEvent.class, e -> SETUP.add("payloads"));
        new McJtyLibFabric().onInitialize();
    }

    /**
     * Creates a server player with a random UUID and adds it through method_14570 on
     * method_3760(); tickBridges shows players are ticked in join order.
     */
    private static class_3222 join(MinecraftServer server, String name) {
        class_3222 player = new class_3222(server, server.method_30002(), new GameProfile(UUID.randomUUID(), name));
        server.method_3760().method_14570(player);
        return player;
    }

    // job 1: setup posts reach mod-bus listeners in order; McJtyLib.init added its own listeners
    @Test
    void modStart() {
        assertEquals(List.of("caps", "setup", "payloads"), SETUP);
        // A count of 2 means the lib added exactly one listener for each of these classes.
        assertEquals(2, McJtyLibFabric.MOD_BUS.listenerCount(FMLCommonSetupEvent.class));
        assertEquals(2, McJtyLibFabric.MOD_BUS.listenerCount(RegisterPayloadHandlersEvent.class));
    }

    // job 3: world ticks -> LevelTickEvent.Pre/Post; server tick -> PlayerTickEvent.Pre/Post once per player
    @Test
    void tickBridges() {
        // A fresh server keeps SERVER's attacker and target players out of the per-player ticks.
        MinecraftServer server = new MinecraftServer();
        class_3218 level = server.method_30002();
        class_3222 a = join(server, "a");
        class_3222 b = join(server, "b");
        List<Object> seen = new ArrayList<>();
        McJtyLibFabric.GAME_BUS.addListener(LevelTickEvent.Pre.class, e -> seen.add(List.of("lpre", e.getLevel())));
        McJtyLibFabric.GAME_BUS.addListener(LevelTickEvent.Post.class, e -> seen.add(List.of("lpost", e.getLevel())));
        McJtyLibFabric.GAME_BUS.addListener(PlayerTickEvent.Pre.class, e -> seen.add(List.of("pre", e.getEntity())));
        McJtyLibFabric.GAME_BUS.addListener(PlayerTickEvent.Post.class, e -> seen.add(List.of("post", e.getEntity())));

        // Fired in nesting order: server start, world start, world end, server end.
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(server);
        ServerTickEvents.START_WORLD_TICK.invoker().onStartTick(level);
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(level);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);

        // START_SERVER_TICK posted Pre for a and then b before the level's Pre, and
        // END_SERVER_TICK posted Post for each player after the level's Post.
        assertEquals(List.of(List.of("pre", a), List.of("pre", b), List.of("lpre", level), List.of("lpost", level),
                List.of("post", a), List.of("post", b)), seen);
    }

    /**
     * An item with the extension hooks, used to show that onLeftClickEntity returning true changes
     * the attack result.
     */
    static class Grabber extends class_1792 implements IItemExtension {
        Grabber() {
            super(new class_1792.class_1793());
        }

        @Override
        public boolean onLeftClickEntity(class_1799 stack, class_1657 player, class_1297 target) {
            // True only for a class_3222 target whose method_7334().getName() is "target";
            // attacking the player named "attacker" gives false.
            return target instanceof class_3222 p && p.method_7334().getName().equals("target");
        }
    }

    // job 4: a cancelled interaction event fails the action (or keeps the block); onLeftClickEntity true = SUCCESS
    @Test
    void interactionBridges() {
        class_3222 player = join(SERVER, "attacker");
        class_3222 target = join(SERVER, "target");
        // An array so the lambda can increment it; counts how many RightClickItem events were
        // posted.
        int[] uses = {0};
        McJtyLibFabric.GAME_BUS.addListener(PlayerInteractEvent.RightClickItem.class, e -> {
            uses[0]++;
            // Cancels only for hand field_5810, so the same listener lets field_5808 through.
            e.setCanceled(e.getHand() == class_1268.field_5810);
        });
        McJtyLibFabric.GAME_BUS.addListener(PlayerInteractEvent.LeftClickBlock.class,
                e -> e.setCanceled(e.getFace() == class_2350.field_11036));
        McJtyLibFabric.GAME_BUS.addListener(BlockEvent.BreakEvent.class,
                e -> e.setCanceled(e.getState() == class_2246.field_10340.method_9564()));

        class_1799 apple = new class_1799(class_1802.field_8279);
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8600));
        player.method_6122(class_1268.field_5810, apple);
        // field_5808 holds the field_8600 stack and is not cancelled, giving field_5811.
        class_1271<class_1799> used = UseItemCallback.EVENT.invoker().interact(player, LEVEL, class_1268.field_5808);
        assertEquals(class_1269.field_5811, used.method_5467());
        // field_5810 is cancelled, giving field_5814, and the result still carries the apple stack
        // itself.
        used = UseItemCallback.EVENT.invoker().interact(player, LEVEL, class_1268.field_5810);
        assertEquals(class_1269.field_5814, used.method_5467());
        assertSame(apple, used.method_5466());
        // an item on cooldown posts no event and passes
        player.method_7357().method_7906(class_1802.field_8279, 20);
        assertEquals(class_1269.field_5811,
                UseItemCallback.EVENT.invoker().interact(player, LEVEL, class_1268.field_5810).method_5467());
        // Two, not three: the call during the cooldown posted nothing.
        assertEquals(2, uses[0]);

        class_2338 pos = new class_2338(1, 2, 3);
        assertEquals(class_1269.field_5814, AttackBlockCallback.EVENT.invoker()
                .interact(player, LEVEL, class_1268.field_5808, pos, class_2350.field_11036));
        assertEquals(class_1269.field_5811, AttackBlockCallback.EVENT.invoker()
                .interact(player, LEVEL, class_1268.field_5808, pos, class_2350.field_11033));

        // The main hand still holds the field_8600 stack, whose item has no hooks, so the attack
        // gives field_5811.
        assertEquals(class_1269.field_5811, AttackEntityCallback.EVENT.invoker()
                .interact(player, LEVEL, class_1268.field_5808, target, null));
        player.method_6122(class_1268.field_5808, new class_1799(new Grabber()));
        // Grabber returns true for this target, giving field_5812.
        assertEquals(class_1269.field_5812, AttackEntityCallback.EVENT.invoker()
                .interact(player, LEVEL, class_1268.field_5808, target, null));
        // Same Grabber, but the target is the attacker itself, so the hook returns false and the
        // result is field_5811.
        assertEquals(class_1269.field_5811, AttackEntityCallback.EVENT.invoker()
                .interact(player, LEVEL, class_1268.field_5808, player, null));

        // A cancelled BreakEvent makes the before-break callback return false.
        assertFalse(PlayerBlockBreakEvents.BEFORE.invoker()
                .beforeBlockBreak(LEVEL, player, pos, class_2246.field_10340.method_9564(), null));
        // Any other state is left alone, so the break goes ahead.
        assertTrue(PlayerBlockBreakEvents.BEFORE.invoker()
                .beforeBlockBreak(LEVEL, player, pos, class_2246.field_10124.method_9564(), null));
    }

    // job 5: command registration -> RegisterCommandsEvent with the same dispatcher on the game bus
    @Test
    void commandRegistration() {
        List<RegisterCommandsEvent> seen = new ArrayList<>();
        McJtyLibFabric.GAME_BUS.addListener(RegisterCommandsEvent.class, seen::add);
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        class_7157 context = new class_7157() {};
        // One call posts exactly one event carrying the dispatcher, build context and selection
        // unchanged.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, context, class_2170.class_5364.field_25420);
        assertEquals(1, seen.size());
        assertSame(dispatcher, seen.get(0).getDispatcher());
        assertSame(context, seen.get(0).getBuildContext());
        assertEquals(class_2170.class_5364.field_25420, seen.get(0).getCommandSelection());
    }
}
