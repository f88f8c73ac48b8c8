/*
 * Client-side counterpart of the server initializer: it registers model loading, adds the
 * ClientSetup listeners to MOD_BUS, and bridges Fabric client tick, world-render and tooltip
 * callbacks onto GAME_BUS. The listeners are added before the five client events are posted in a
 * fixed order, so each ClientSetup handler receives its event. The render bridge counts calls per
 * stage and counts how often the render context gave no matrix stack. These counters are exposed
 * through static getters and are changed only in postStage.
 */
package mcjty.lib.fabric;

import java.util.EnumMap;
import java.util.Map;

import mcjty.lib.fabric.client.event.ClientTickEvent;
import mcjty.lib.fabric.client.event.ModelEvent;
import mcjty.lib.fabric.client.event.RegisterClientTooltipComponentFactoriesEvent;
import mcjty.lib.fabric.client.event.RegisterKeyMappingsEvent;
import mcjty.lib.fabric.client.event.RegisterMenuScreensEvent;
import mcjty.lib.fabric.client.event.RenderLevelStageEvent;
import mcjty.lib.fabric.client.model.CustomModelLoadingPlugin;
import mcjty.lib.fabric.client.model.obj.ObjLoader;
import mcjty.lib.fabric.event.entity.player.ItemTooltipEvent;
import mcjty.lib.fabric.eventbus.lifecycle.FMLClientSetupEvent;
import mcjty.lib.setup.ClientSetup;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_310;
import net.minecraft.class_4587;

@Environment(EnvType.CLIENT)
public class McJtyLibFabricClient implements ClientModInitializer {

    // Counters readable through the public static getters below.
    private static int worldRenderInvocations = 0;
    /**
     * Counts postStage calls whose context had a null matrix stack; it can never exceed
     * worldRenderInvocations, because both are incremented in the same call.
     */
    private static int worldRenderNullMatrix = 0;
    /**
     * EnumMap keyed by stage; a stage that was never posted has no entry, so stagePostCount
     * returns 0 for it instead of null.
     */
    private static final Map<RenderLevelStageEvent.Stage, Integer> STAGE_POSTS = new EnumMap<>(RenderLevelStageEvent.Stage.class);

    public static int stagePostCount(RenderLevelStageEvent.Stage stage) {
        return STAGE_POSTS.getOrDefault(stage, 0);
    }
    /**
     * A total over all stages: it always equals the sum of stagePostCount for the two bridged
     * stages.
     */
    public static int worldRenderInvocations() { return worldRenderInvocations; }
    public static int worldRenderNullMatrix() { return worldRenderNullMatrix; }

    @Override
    public void onInitializeClient() {
        // Both model registrations happen before ModelEvent.RegisterGeometryLoaders is posted
        // below.
        ObjLoader.register();
        CustomModelLoadingPlugin.register();

        // Setup, keybind and tooltip-component callbacks on the mod bus, driven by the posts below.
        McJtyLibFabric.MOD_BUS.addListener(FMLClientSetupEvent.class, ClientSetup::init);
        // Adding a listener after its event has been posted would miss it, which is why these
        // lines precede the posts.
        McJtyLibFabric.MOD_BUS.addListener(RegisterKeyMappingsEvent.class, ClientSetup::registerKeyBinds);
        McJtyLibFabric.MOD_BUS.addListener(RegisterClientTooltipComponentFactoriesEvent.class,
                ClientSetup::registerClientComponentTooltips);

        // Game-bus bridges:
        //   - ClientTickEvent.Pre/Post  ← Fabric START_CLIENT_TICK / END_CLIENT_TICK
        //   - RenderLevelStageEvent ← Fabric BEFORE_ENTITIES / AFTER_TRANSLUCENT
        //   - ItemTooltipEvent ← Fabric ItemTooltipCallback
        registerGameBusBridges();
        registerTooltipBridges();

        // Fire the mod-bus client-setup pipeline now that all lib-level listeners are in place.
        McJtyLibFabric.MOD_BUS.post(new ModelEvent.RegisterGeometryLoaders());
        // No listener for RegisterGeometryLoaders or RegisterMenuScreensEvent is added in this
        // method; those posts reach only listeners added to MOD_BUS before this point.
        McJtyLibFabric.MOD_BUS.post(new RegisterKeyMappingsEvent());
        McJtyLibFabric.MOD_BUS.post(new RegisterClientTooltipComponentFactoriesEvent());
        McJtyLibFabric.MOD_BUS.post(new RegisterMenuScreensEvent());
        // FMLClientSetupEvent is posted last, so ClientSetup.init runs after key mappings and
        // tooltip component factories have been registered.
        McJtyLibFabric.MOD_BUS.post(new FMLClientSetupEvent());

        // Registered after every setup post, so nothing it hooks can observe the setup events
        // themselves.
        ClientPortVerification.register();
    }

    private static void registerGameBusBridges() {
        // The Fabric client argument is dropped; the tick events carry no reference to the client.
        ClientTickEvents.START_CLIENT_TICK.register(client ->
                McJtyLibFabric.GAME_BUS.post(new ClientTickEvent.Pre()));
        ClientTickEvents.END_CLIENT_TICK.register(client ->
                McJtyLibFabric.GAME_BUS.post(new ClientTickEvent.Post()));

        // World-render stages: only two stages are bridged.
        WorldRenderEvents.BEFORE_ENTITIES.register(context ->
                postStage(RenderLevelStageEvent.Stage.AFTER_SOLID_BLOCKS, context));
        WorldRenderEvents.AFTER_TRANSLUCENT.register(context ->
                postStage(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, context));
    }

    /** Counts and posts one render stage; a missing matrix stack is replaced by a fresh one. */
    private static void postStage(RenderLevelStageEvent.Stage stage, WorldRenderContext context) {
        // Counting happens before the null check, so a frame with a missing stack still counts:
        // ten calls with two null stacks give 10 invocations and 2 null-matrix counts.
        worldRenderInvocations++;
        // merge inserts 1 on a stage's first post and adds 1 to the stored value after that.
        STAGE_POSTS.merge(stage, 1, Integer::sum);
        class_4587 poseStack = context.matrixStack();
        if (poseStack == null) {
            worldRenderNullMatrix++;
            // A fresh, empty class_4587 lets listeners assume a non-null stack, but it holds none
            // of the render's own transforms.
            poseStack = new class_4587();
        }
        // The last argument is context.tickCounter().method_60637(false), read fresh for each
        // post.
        McJtyLibFabric.GAME_BUS.post(new RenderLevelStageEvent(stage, poseStack, context.camera(),
                context.tickCounter().method_60637(false)));
    }

    private static void registerTooltipBridges() {
        ItemTooltipCallback.EVENT.register((stack, tooltipContext, tooltipType, lines) -> {
            // The player comes from class_310.method_1551().field_1724 at the moment the tooltip
            // is built; the callback's tooltipContext is not passed on.
            ItemTooltipEvent event = new ItemTooltipEvent(stack,
                    class_310.method_1551().field_1724, lines, tooltipType);
            // The posted event's result is ignored, so listeners act only through what the event
            // holds, such as the lines list.
            McJtyLibFabric.GAME_BUS.post(event);
        });
    }
}
