/*
 * Lets listeners bind a screen constructor to a menu type during client setup; register keeps no
 * state and forwards each pair directly to class_3929.method_17542, so a menu type registered
 * twice gets whatever that registry does with a repeat.
 */
package mcjty.lib.fabric.client.event;

import mcjty.lib.fabric.eventbus.Event;

import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_3936;
import net.minecraft.class_437;

/**
 * Posted on the mod bus during client setup so listeners can bind screens to their menu types.
 */
public class RegisterMenuScreensEvent extends Event {

    /** Registers the screen factory with the vanilla menu-screen registry. */
    public <M extends class_1703, U extends class_437 & class_3936<M>> void register(
            class_3917<? extends M> menuType, class_3929.class_3930<M, U> screenConstructor) {
        // The generic bounds tie screen type U to menu type M, so a constructor for a screen of a
        // different menu type does not compile.
        class_3929.method_17542(menuType, screenConstructor);
    }
}
