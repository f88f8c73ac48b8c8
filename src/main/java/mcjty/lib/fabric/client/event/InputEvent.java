/*
 * Carries one raw key event from the main window to listeners as a fixed value: the four ints are
 * set once in the constructor and only read back, so no listener can alter what later listeners
 * see.
 */
package mcjty.lib.fabric.client.event;

import mcjty.lib.fabric.eventbus.Event;

/**
 * Raw input events on the client.
 */
public abstract class InputEvent extends Event {

    /** A key was pressed, repeated or released in the main window (GLFW values). */
    public static class Key extends InputEvent {
        private final int key;
        private final int scanCode;
        private final int action;
        private final int modifiers;

        /**
         * Arguments come in the order key, scan code, action, modifiers; all four are ints, so
         * swapping two of them still compiles.
         */
        public Key(int key, int scanCode, int action, int modifiers) {
            this.key = key;
            this.scanCode = scanCode;
            this.action = action;
            this.modifiers = modifiers;
        }

        public int getKey() {
            return key;
        }

        public int getScanCode() {
            return scanCode;
        }

        public int getAction() {
            return action;
        }

        public int getModifiers() {
            return modifiers;
        }
    }
}
