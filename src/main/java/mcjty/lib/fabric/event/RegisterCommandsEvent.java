/*
 * Hands listeners the three objects command registration needs, each fixed at construction and
 * exposed by a getter. Listeners add command trees to the Brigadier dispatcher.
 * getCommandSelection returns the class_2170.class_5364 environment value, so a listener can test
 * it and register only for the case it wants.
 */
package mcjty.lib.fabric.event;

import com.mojang.brigadier.CommandDispatcher;

import mcjty.lib.fabric.eventbus.Event;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_7157;

/**
 * Posted on the game bus when commands are registered; listeners add theirs to the dispatcher.
 */
public class RegisterCommandsEvent extends Event {

    private final CommandDispatcher<class_2168> dispatcher;
    private final class_2170.class_5364 environment;
    private final class_7157 buildContext;

    public RegisterCommandsEvent(CommandDispatcher<class_2168> dispatcher, class_2170.class_5364 environment,
                                 class_7157 buildContext) {
        this.dispatcher = dispatcher;
        this.environment = environment;
        this.buildContext = buildContext;
    }

    public CommandDispatcher<class_2168> getDispatcher() {
        return dispatcher;
    }

    public class_2170.class_5364 getCommandSelection() {
        return environment;
    }

    public class_7157 getBuildContext() {
        return buildContext;
    }
}
