/*
 * Drives the client entry point and the Fabric client callbacks directly, and checks that each
 * reaches the lib's buses as the matching event. The setup listeners go on the mod bus in
 * @BeforeAll, before onInitializeClient, so its setup posts are recorded once for all tests.
 * Game-bus listeners added by a test stay registered afterwards, so each bridge test keeps a local
 * list and reads the static counters before firing.
 */
package mcjty.lib.fabric;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import mcjty.lib.fabric.client.event.ClientTickEvent;
import mcjty.lib.fabric.client.event.ModelEvent;
import mcjty.lib.fabric.client.event.RegisterClientTooltipComponentFactoriesEvent;
import mcjty.lib.fabric.client.event.RegisterKeyMappingsEvent;
import mcjty.lib.fabric.client.event.RegisterMenuScreensEvent;
import mcjty.lib.fabric.client.event.RenderLevelStageEvent;
import mcjty.lib.fabric.client.event.RenderLevelStageEvent.Stage;
import mcjty.lib.fabric.client.model.obj.ObjLoader;
import mcjty.lib.fabric.event.entity.player.ItemTooltipEvent;
import mcjty.lib.fabric.eventbus.lifecycle.FMLClientSetupEvent;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_9779;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class McJtyLibFabricClientTest {

    private static final List<String> SETUP = new ArrayList<>();
    private static final class_310 CLIENT = new class_310();

    @BeforeAll
    static void start() {
        // Added before onInitializeClient so they exist when it posts the setup events; added
        // afterwards they would record nothing.
        McJtyLibFabric.MOD_BUS.addListener(ModelEvent.RegisterGeometryLoaders.class, e -> SETUP.add("geometry"));
        McJtyLibFabric.MOD_BUS.addListener(RegisterKeyMappingsEvent.class, e -> SETUP.add("keys"));
        McJtyLibFabric.MOD_BUS.addListener(RegisterClientTooltipComponentFactoriesEvent.class, e -> SETUP.add("tooltips"));
        McJtyLibFabric.MOD_BUS.addListener(RegisterMenuScreensEvent.class, e -> SETUP.add("menus"));
        McJtyLibFabric.MOD_BUS.addListener(FMLClientSetupEvent.class, e -> SETUP.add("setup"));
        new McJtyLibFabricClient().onInitializeClient();
    }

    // job 2: client setup posts reach listeners in order, client setup last; the lib's own listeners joined them
    @Test
    void clientStart() {
        assertEquals(List.of("geometry", "keys", "tooltips", "menus", "setup"), SETUP);
        // ObjLoader.INSTANCE must sit in the static loaders() map under ObjLoader.ID once setup
        // has run.
        assertSame(ObjLoader.INSTANCE, ModelEvent.RegisterGeometryLoaders.loaders().get(ObjLoader.ID));
        // Two listeners: the test's own from start() plus the one the lib added during
        // initialisation.
        assertEquals(2, McJtyLibFabric.MOD_BUS.listenerCount(FMLClientSetupEvent.class));
        assertEquals(2, McJtyLibFabric.MOD_BUS.listenerCount(RegisterKeyMappingsEvent.class));
        assertEquals(2, McJtyLibFabric.MOD_BUS.listenerCount(RegisterClientTooltipComponentFactoriesEvent.class));
    }

    // job 3 (client part): client ticks -> ClientTickEvent.Pre/Post on the game bus
    @Test
    void clientTickBridge() {
        List<String> seen = new ArrayList<>();
        McJtyLibFabric.GAME_BUS.addListener(ClientTickEvent.Pre.class, e -> seen.add("pre"));
        McJtyLibFabric.GAME_BUS.addListener(ClientTickEvent.Post.class, e -> seen.add("post"));
        // Invoking the Fabric events directly needs no real client loop; START must post Pre and
        // END must post Post.
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(CLIENT);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
        assertEquals(List.of("pre", "post"), seen);
    }

    /**
     * Implements only matrixStack, camera and tickCounter; pose may be null to exercise the
     * fallback, and the tick counter always reports 0.5.
     */
    private static WorldRenderContext context(class_4587 pose, class_4184 camera) {
        return new WorldRenderContext() {
            public class_4587 matrixStack() { return pose; }
            public class_4184 camera() { return camera; }
            public class_9779 tickCounter() { return b -> 0.5f; }
        };
    }

    // job 6: two world-render stages -> RenderLevelStageEvent, counted; a missing pose stack becomes a fresh one
    @Test
    void renderStageBridge() {
        List<RenderLevelStageEvent> seen = new ArrayList<>();
        // Registered on RenderLevelStageEvent itself, so every stage arrives in this one list.
        McJtyLibFabric.GAME_BUS.addListener(RenderLevelStageEvent.class, seen::add);
        // The counters are static and keep earlier counts, so the test compares deltas instead of
        // absolute values.
        int calls = McJtyLibFabricClient.worldRenderInvocations();
        int nulls = McJtyLibFabricClient.worldRenderNullMatrix();
        int solid = McJtyLibFabricClient.stagePostCount(Stage.AFTER_SOLID_BLOCKS);
        int translucent = McJtyLibFabricClient.stagePostCount(Stage.AFTER_TRANSLUCENT_BLOCKS);
        class_4587 pose = new class_4587();
        class_4184 camera = new class_4184();

        // BEFORE_ENTITIES maps to Stage.AFTER_SOLID_BLOCKS, as the first assertions check.
        WorldRenderEvents.BEFORE_ENTITIES.invoker().beforeEntities(context(pose, camera));
        // Fired twice with a null pose stack so the test can see that each call gets its own new
        // stack.
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(context(null, camera));
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(context(null, camera));

        assertEquals(3, seen.size());
        assertEquals(Stage.AFTER_SOLID_BLOCKS, seen.get(0).getStage());
        assertSame(pose, seen.get(0).getPoseStack());
        assertSame(camera, seen.get(0).getCamera());
        assertEquals(0.5f, seen.get(0).getPartialTick());
        assertEquals(Stage.AFTER_TRANSLUCENT_BLOCKS, seen.get(2).getStage());
        assertNotNull(seen.get(1).getPoseStack());
        // Distinct objects show the fallback creates a stack per call instead of reusing one.
        assertNotSame(seen.get(1).getPoseStack(), seen.get(2).getPoseStack());
        assertEquals(calls + 3, McJtyLibFabricClient.worldRenderInvocations());
        // Only the two AFTER_TRANSLUCENT calls had a null pose stack, so this counter grows by 2
        // while invocations grow by 3.
        assertEquals(nulls + 2, McJtyLibFabricClient.worldRenderNullMatrix());
        assertEquals(solid + 1, McJtyLibFabricClient.stagePostCount(Stage.AFTER_SOLID_BLOCKS));
        assertEquals(translucent + 2, McJtyLibFabricClient.stagePostCount(Stage.AFTER_TRANSLUCENT_BLOCKS));
    }

    // job 6: item tooltip -> ItemTooltipEvent; lines its listeners add land in the callback's list
    @Test
    void tooltipBridge() {
        class_2561 added = class_2561.method_43470("added");
        class_1799 stack = new class_1799(class_1802.field_8600);
        List<ItemTooltipEvent> seen = new ArrayList<>();
        McJtyLibFabric.GAME_BUS.addListener(ItemTooltipEvent.class, e -> {
            seen.add(e);
            // Adding through the event must change the callback's list, because the event holds
            // that same list.
            e.getToolTip().add(added);
        });
        class_2561 name = class_2561.method_43470("Stick");
        // A mutable copy, because the listener adds to it; List.of alone would throw on add.
        List<class_2561> lines = new ArrayList<>(List.of(name));
        ItemTooltipCallback.EVENT.invoker().getTooltip(stack, new class_1792.class_9635() {}, class_1836.field_41071, lines);
        // The original line stays first and the listener's line follows, so nothing was copied or
        // reordered.
        assertEquals(List.of(name, added), lines);
        assertSame(stack, seen.get(0).getItemStack());
        assertSame(class_1836.field_41071, seen.get(0).getFlags());
    }
}
