// Stand-in for Minecraft 1.21.1 (net.minecraft.class_2561, Component): plain, only the members this project uses.
package net.minecraft;

/** A chat/text component. */
public interface class_2561 extends class_5348 {
    /** literal */
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    /** translatable: without a language loaded, its text is the key. */
    static class_5250 method_43471(String key) {
        return new class_5250(key);
    }

    /** getVisualOrderText */
    default class_5481 method_30937() {
        // The returned object holds no reference to this component, so it carries none of its
        // text, unlike the game's version, which yields the component's characters in visual
        // order.
        return new class_5481() {
        };
    }
}
