/*
 * Starts the client side once, in a fixed order: client environment, a class_310 instance, a
 * tooltip-factory listener on the mod bus, then both initializers. It then tests three client
 * event bridges. Tooltip gathering runs GatherComponents listeners from the NeoForge bus and turns
 * data entries into components through registered factories. Screen dispatch reports whether a Pre
 * event was cancelled, and the keyboard mixin handler posts key events for the main window only.
 */
package mcjty.lib.fabric.client.event;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.datafixers.util.Either;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import mcjty.lib.fabric.McJtyLibFabric;
import mcjty.lib.fabric.McJtyLibFabricClient;
import mcjty.lib.fabric.NeoForge;
import mcjty.lib.fabric.mixin.client.KeyboardHandlerMixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_5632;
import net.minecraft.class_5684;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class ClientEventsTest {

    record Data() implements class_5632 {
    }

    record NoFactory() implements class_5632 {
    }

    static final class_5684 DRAWN = new class_5684() {
    };

    @BeforeAll
    static void start() {
        FabricLoaderImpl.INSTANCE.setEnvironmentType(EnvType.CLIENT);
        new class_310();
        // This is added before both initializers, so the Data factory exists when they run; the
        // first assertion below reads it back through Fabric's TooltipComponentCallback.
        McJtyLibFabric.MOD_BUS.addListener(RegisterClientTooltipComponentFactoriesEvent.class,
                event -> event.register(Data.class, data -> DRAWN));
        new McJtyLibFabric().onInitialize();
        new McJtyLibFabricClient().onInitializeClient();
    }

    // Job 18: GatherComponents adds text and data lines after the originals (data through its factory); cancel empties.
    @Test
    void tooltipGatheringAddsComponentsAndCancelEmpties() {
        assertSame(DRAWN, TooltipComponentCallback.EVENT.invoker().getComponent(new Data()));
        // A one-element array, so the listener, which is registered once for the whole test, can
        // be switched to cancelling later.
        boolean[] cancel = {false};
        NeoForge.EVENT_BUS.addListener(RenderTooltipEvent.GatherComponents.class, event -> {
            event.setCanceled(cancel[0]);
            event.getTooltipElements().add(Either.left(class_2561.method_43470("extra")));
            event.getTooltipElements().add(Either.right(new Data()));
            event.getTooltipElements().add(Either.right(new NoFactory()));
        });
        class_5684 original = new class_5684() {
        };
        List<class_5684> components = List.of(original);

        TooltipGatherBridge.setCurrentStack(new class_1799(new class_1792(new class_1792.class_1793())));
        // The original comes first, followed by the text line and DRAWN for Data. The NoFactory
        // entry has no factory and is left out, so one original plus three additions gives three
        // entries.
        List<class_5684> out = TooltipGatherBridge.gather(components);
        assertEquals(3, out.size());
        assertSame(original, out.get(0));
        assertSame(DRAWN, out.get(2));
        // Once the listener cancels, gather returns an empty list. After the current stack is
        // cleared, the same input list object comes back, so gathering only runs while a stack is
        // set.
        cancel[0] = true;
        assertEquals(List.of(), TooltipGatherBridge.gather(components));
        TooltipGatherBridge.clearCurrentStack();
        assertSame(components, TooltipGatherBridge.gather(components));
    }

    /**
     * Adds a listener that cancels every event of the given type.
     */
    static <T extends ScreenEvent> void cancelOn(Class<T> type) {
        NeoForge.EVENT_BUS.addListener(type, event -> event.setCanceled(true));
    }

    // Job 19: each screen dispatch reports whether a listener cancelled its Pre event.
    @Test
    void screenEventCancelIsReported() {
        class_437 screen = new class_437() {
        };
        // With no cancelling listener yet, a click reports false; each of the six Pre types then
        // gets one, and every dispatch method must report true.
        assertFalse(ScreenEventDispatch.mouseClicked(screen, 1, 2, 0));
        cancelOn(ScreenEvent.MouseButtonPressed.Pre.class);
        cancelOn(ScreenEvent.MouseButtonReleased.Pre.class);
        cancelOn(ScreenEvent.MouseDragged.Pre.class);
        cancelOn(ScreenEvent.MouseScrolled.Pre.class);
        cancelOn(ScreenEvent.KeyPressed.Pre.class);
        cancelOn(ScreenEvent.CharacterTyped.Pre.class);
        assertTrue(ScreenEventDispatch.mouseClicked(screen, 1, 2, 0));
        assertTrue(ScreenEventDispatch.mouseReleased(screen, 1, 2, 0));
        assertTrue(ScreenEventDispatch.mouseDragged(screen, 1, 2, 0, 3, 4));
        assertTrue(ScreenEventDispatch.mouseScrolled(screen, 1, 2, 0, 1));
        assertTrue(ScreenEventDispatch.keyPressed(screen, 65, 30, 0));
        assertTrue(ScreenEventDispatch.charTyped(screen, 'a', 0));
    }

    // Job 19: the keyboard callback posts InputEvent.Key for the main window only (the mixin's handler, called as injected).
    @Test
    void keyEventOnlyForMainWindow() throws ReflectiveOperationException {
        List<InputEvent.Key> keys = new ArrayList<>();
        NeoForge.EVENT_BUS.addListener(InputEvent.Key.class, (Consumer<InputEvent.Key>) keys::add);
        // The injected handler is private, so it is called by reflection with a fresh
        // CallbackInfo. The window handle is read through
        // class_310.method_1551().method_22683().method_4490().
        Method handler = KeyboardHandlerMixin.class.getDeclaredMethod("mcjtylib$fireKeyEvent",
                long.class, int.class, int.class, int.class, int.class, CallbackInfo.class);
        handler.setAccessible(true);
        long window = class_310.method_1551().method_22683().method_4490();
        KeyboardHandlerMixin keyboard = new KeyboardHandlerMixin();
        // window + 1 is a different handle, so this key 66 posts nothing; only the second call,
        // key 65 on the main window, reaches the list.
        handler.invoke(keyboard, window + 1, 66, 31, 1, 0, new CallbackInfo("method_1466", false));
        handler.invoke(keyboard, window, 65, 30, 1, 2, new CallbackInfo("method_1466", false));
        assertEquals(1, keys.size());
        assertEquals(65, keys.get(0).getKey());
    }
}
