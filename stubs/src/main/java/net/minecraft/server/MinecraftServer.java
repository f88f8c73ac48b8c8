// Stand-in for Minecraft 1.21.1 (net.minecraft.server.MinecraftServer): plain, only the members this project uses.
package net.minecraft.server;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.class_1255;
import net.minecraft.class_3218;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3324;
import net.minecraft.class_5219;
import net.minecraft.class_5455;
import net.minecraft.class_6861;
import net.minecraft.class_7699;
import net.minecraft.class_7923;
import net.minecraft.class_9383;

/**
 * A server with one level (the overworld), the built-in registries, the data on the class path and
 * its player list. It runs on the thread that made it; the host ticks it until it is halted.
 */
public class MinecraftServer extends class_1255<Runnable> {
    private final AtomicBoolean running = new AtomicBoolean(true);
    private final class_5455.class_6890 registryAccess = class_5455.method_40302(class_7923.field_41167);
    private final class_3300 resourceManager = new class_6861(class_3264.field_14190);
    private final class_9383.class_9385 reloadableRegistries = new class_9383.class_9385(resourceManager);
    private final class_7699 enabledFeatures = new class_7699();
    private final class_5219 worldData = () -> enabledFeatures;
    private final class_3218 overworld;
    private final class_3324 playerList;

    public MinecraftServer() {
        this.overworld = new class_3218(this);
        this.playerList = new class_3324(this);
    }

    /** isRunning: true until halted. */
    public boolean method_3806() {
        return running.get();
    }

    /** halt: stops the server; the host's tick loop ends on the next check. */
    public void method_3747(boolean waitForShutdown) {
        // waitForShutdown is ignored here. Minecraft's halt also joins the server thread when it
        // is true.
        running.set(false);
    }

    /** getPlayerList */
    public class_3324 method_3760() {
        return playerList;
    }

    /** getWorldData */
    public class_5219 method_27728() {
        return worldData;
    }

    /** registryAccess */
    public class_5455.class_6890 method_30611() {
        return registryAccess;
    }

    /** getResourceManager */
    public class_3300 method_34864() {
        return resourceManager;
    }

    /** overworld */
    public class_3218 method_30002() {
        return overworld;
    }

    /** reloadableRegistries */
    public class_9383.class_9385 method_58576() {
        return reloadableRegistries;
    }
}
