/*
 * Turns screen input callbacks (mouse press, release, drag and scroll, key press, typed character)
 * into the matching ScreenEvent Pre events and posts each on NeoForge.EVENT_BUS with the arguments
 * passed through unchanged; every method goes through post, so true always means a listener
 * cancelled the event.
 */
package mcjty.lib.fabric.client.event;

import mcjty.lib.fabric.NeoForge;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_437;

/**
 * Invokers for the Screen* events; each returns whether a listener cancelled the event.
 */
@Environment(EnvType.CLIENT)
public final class ScreenEventDispatch {

    /**
     * Static dispatch helpers only; never instantiated.
     */
    private ScreenEventDispatch() {
    }

    public static boolean mouseClicked(class_437 screen, double mouseX, double mouseY, int button) {
        return post(new ScreenEvent.MouseButtonPressed.Pre(screen, mouseX, mouseY, button));
    }

    public static boolean mouseReleased(class_437 screen, double mouseX, double mouseY, int button) {
        return post(new ScreenEvent.MouseButtonReleased.Pre(screen, mouseX, mouseY, button));
    }

    /**
     * dragX and dragY are forwarded as given, separate from the cursor position.
     */
    public static boolean mouseDragged(class_437 screen, double mouseX, double mouseY, int button,
                                        double dragX, double dragY) {
        return post(new ScreenEvent.MouseDragged.Pre(screen, mouseX, mouseY, button, dragX, dragY));
    }

    public static boolean mouseScrolled(class_437 screen, double mouseX, double mouseY,
                                         double scrollX, double scrollY) {
        return post(new ScreenEvent.MouseScrolled.Pre(screen, mouseX, mouseY, scrollX, scrollY));
    }

    public static boolean keyPressed(class_437 screen, int keyCode, int scanCode, int modifiers) {
        return post(new ScreenEvent.KeyPressed.Pre(screen, keyCode, scanCode, modifiers));
    }

    public static boolean charTyped(class_437 screen, char codePoint, int modifiers) {
        return post(new ScreenEvent.CharacterTyped.Pre(screen, codePoint, modifiers));
    }

    /**
     * Returns the posted event's own cancel flag, so the result is false when no listener cancels,
     * including when none is registered.
     */
    private static boolean post(ScreenEvent event) {
        return NeoForge.EVENT_BUS.post(event).isCanceled();
    }
}
