/*
 * Models input that reaches an open screen as a class tree: ScreenEvent holds the screen,
 * MouseInput adds the cursor position, MouseButton adds the button, and each concrete input type
 * ends in a Pre subclass, the only form with a public constructor. Cancelability is declared once
 * on the base and inherited by every subtype, so a listener on any Pre event can cancel it and
 * keep the screen from handling that input. Every field is final, so a listener can veto the input
 * but cannot change it.
 */
package mcjty.lib.fabric.client.event;

import mcjty.lib.fabric.eventbus.Event;

import net.minecraft.class_437;

/**
 * Input events on an open screen. Only the Pre variants exist; each is cancelable, and a cancel
 * stops the screen from handling the input.
 */
public abstract class ScreenEvent extends Event {

    /**
     * The screen the input is aimed at; final, so every listener sees the same screen.
     */
    private final class_437 screen;

    protected ScreenEvent(class_437 screen) {
        this.screen = screen;
    }

    public class_437 getScreen() {
        return screen;
    }

    /**
     * Declared once here, so every subtype, present or added later, is cancelable unless it
     * overrides this.
     */
    @Override
    public boolean isCancelable() {
        return true;
    }

    /** The mouse events: each carries the cursor position. */
    public abstract static class MouseInput extends ScreenEvent {
        /**
         * Cursor position as passed in by the poster; both mouse coordinates are doubles, so they
         * may be fractional.
         */
        private final double mouseX;
        private final double mouseY;

        protected MouseInput(class_437 screen, double mouseX, double mouseY) {
            super(screen);
            this.mouseX = mouseX;
            this.mouseY = mouseY;
        }

        public double getMouseX() {
            return mouseX;
        }

        public double getMouseY() {
            return mouseY;
        }
    }

    /** A press or a release of one mouse button. */
    public abstract static class MouseButton extends MouseInput {
        /**
         * Button number shared by press and release through this class, so one handler on
         * MouseButton can read it for both.
         */
        private final int button;

        protected MouseButton(class_437 screen, double mouseX, double mouseY, int button) {
            super(screen, mouseX, mouseY);
            this.button = button;
        }

        public int getButton() {
            return button;
        }
    }

    /**
     * Abstract with a protected constructor, so Pre is the one form that can be created.
     */
    public abstract static class MouseButtonPressed extends MouseButton {
        protected MouseButtonPressed(class_437 screen, double mouseX, double mouseY, int button) {
            super(screen, mouseX, mouseY, button);
        }

        /**
         * Posted before the screen sees a button press; cancelling it keeps the screen from
         * reacting.
         */
        public static class Pre extends MouseButtonPressed {
            public Pre(class_437 screen, double mouseX, double mouseY, int button) {
                super(screen, mouseX, mouseY, button);
            }
        }
    }

    public abstract static class MouseButtonReleased extends MouseButton {
        protected MouseButtonReleased(class_437 screen, double mouseX, double mouseY, int button) {
            super(screen, mouseX, mouseY, button);
        }

        /**
         * Posted before the screen sees a button release; a cancelled release is hidden from the
         * screen even if its press was not.
         */
        public static class Pre extends MouseButtonReleased {
            public Pre(class_437 screen, double mouseX, double mouseY, int button) {
                super(screen, mouseX, mouseY, button);
            }
        }
    }

    /**
     * Extends MouseInput rather than MouseButton and keeps its own mouseButton field, so a
     * listener typed on MouseButton never receives drags.
     */
    public abstract static class MouseDragged extends MouseInput {
        private final int mouseButton;
        /**
         * Drag offsets on each axis, signed, carried alongside the current cursor position.
         */
        private final double dragX;
        private final double dragY;

        protected MouseDragged(class_437 screen, double mouseX, double mouseY, int mouseButton,
                               double dragX, double dragY) {
            super(screen, mouseX, mouseY);
            this.mouseButton = mouseButton;
            this.dragX = dragX;
            this.dragY = dragY;
        }

        public int getMouseButton() {
            return mouseButton;
        }

        public double getDragX() {
            return dragX;
        }

        public double getDragY() {
            return dragY;
        }

        public static class Pre extends MouseDragged {
            public Pre(class_437 screen, double mouseX, double mouseY, int mouseButton, double dragX, double dragY) {
                super(screen, mouseX, mouseY, mouseButton, dragX, dragY);
            }
        }
    }

    /**
     * Both scroll axes are kept: scrollDeltaX for horizontal scrolling, scrollDeltaY for the
     * vertical axis.
     */
    public abstract static class MouseScrolled extends MouseInput {
        private final double scrollDeltaX;
        private final double scrollDeltaY;

        protected MouseScrolled(class_437 screen, double mouseX, double mouseY,
                                double scrollDeltaX, double scrollDeltaY) {
            super(screen, mouseX, mouseY);
            this.scrollDeltaX = scrollDeltaX;
            this.scrollDeltaY = scrollDeltaY;
        }

        public double getScrollDeltaX() {
            return scrollDeltaX;
        }

        public double getScrollDeltaY() {
            return scrollDeltaY;
        }

        public static class Pre extends MouseScrolled {
            public Pre(class_437 screen, double mouseX, double mouseY, double scrollDeltaX, double scrollDeltaY) {
                super(screen, mouseX, mouseY, scrollDeltaX, scrollDeltaY);
            }
        }
    }

    /**
     * Extends ScreenEvent directly, so key events carry key codes but no cursor position.
     */
    public abstract static class KeyPressed extends ScreenEvent {
        /**
         * Unlike InputEvent.Key there is no action field, since this event stands for a press
         * only.
         */
        private final int keyCode;
        private final int scanCode;
        private final int modifiers;

        protected KeyPressed(class_437 screen, int keyCode, int scanCode, int modifiers) {
            super(screen);
            this.keyCode = keyCode;
            this.scanCode = scanCode;
            this.modifiers = modifiers;
        }

        public int getKeyCode() {
            return keyCode;
        }

        public int getScanCode() {
            return scanCode;
        }

        public int getModifiers() {
            return modifiers;
        }

        public static class Pre extends KeyPressed {
            public Pre(class_437 screen, int keyCode, int scanCode, int modifiers) {
                super(screen, keyCode, scanCode, modifiers);
            }
        }
    }

    /**
     * Character input is a separate event from KeyPressed, so cancelling one leaves the other to
     * be posted and handled on its own.
     */
    public abstract static class CharacterTyped extends ScreenEvent {
        private final char codePoint;
        private final int modifiers;

        protected CharacterTyped(class_437 screen, char codePoint, int modifiers) {
            super(screen);
            this.codePoint = codePoint;
            this.modifiers = modifiers;
        }

        public char getCodePoint() {
            return codePoint;
        }

        public int getModifiers() {
            return modifiers;
        }

        /**
         * Posted before the screen receives the typed character; cancelling it keeps the character
         * out of the screen.
         */
        public static class Pre extends CharacterTyped {
            public Pre(class_437 screen, char codePoint, int modifiers) {
                super(screen, codePoint, modifiers);
            }
        }
    }
}
