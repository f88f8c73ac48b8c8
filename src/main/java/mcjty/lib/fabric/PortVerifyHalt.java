/*
 * Gathers verification results from every phase and, when mcjtylib.verifyPort.halt is true, stops
 * the server on its third end-of-tick after writing them to a verdict file. record adds phase
 * names, check totals and phase-prefixed problems to static state shared by all callers.
 * writeVerdict turns that state into text lines. arm registers the tick handler at most once, and
 * onTick acts only on the tick where the count reaches HALT_AFTER_TICKS.
 */
package mcjty.lib.fabric;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Stops a verification server with its results recorded, after a few ticks. */
public final class PortVerifyHalt {

    private static final Logger LOGGER = LogManager.getLogger();
    private static final String PROPERTY = "mcjtylib.verifyPort.halt";
    /**
     * If this property is unset the file is "port-verify-result.txt", resolved against the working
     * directory.
     */
    private static final String RESULT_PROPERTY = "mcjtylib.verifyPort.resultFile";
    private static final int HALT_AFTER_TICKS = 3;

    /**
     * Each entry is prefixed with its phase; PHASES keeps the order in which phases were first
     * recorded and lists a repeated phase only once.
     */
    private static final List<String> PROBLEMS = new ArrayList<>();
    private static final Set<String> PHASES = new LinkedHashSet<>();
    private static int checksRun;
    /**
     * Counted from the first END_SERVER_TICK after arm registers the handler.
     */
    private static int ticks;
    private static boolean armed;

    private PortVerifyHalt() {}

    public static boolean enabled() {
        return Boolean.getBoolean(PROPERTY);
    }

    /** Called by every phase that reaches a real server, in any order. */
    public static synchronized void record(String phase, int checks, List<String> problems) {
        // record("mcjtylib:startup", 5, [p]) adds the phase once, raises checksRun by 5 and stores
        // "mcjtylib:startup: p"; recording the same phase again adds its checks and problems a
        // second time.
        PHASES.add(phase);
        checksRun += checks;
        for (String problem : problems) {
            PROBLEMS.add(phase + ": " + problem);
        }
    }

    public static void arm() {
        // When halt is off nothing is registered; record still accumulates, but no file is written
        // unless writeVerdict is called directly.
        if (!enabled() || armed) return;
        armed = true;
        LOGGER.info("[port-verify] halt armed: the server will stop itself after {} tick(s)", HALT_AFTER_TICKS);
        // END_SERVER_TICK fires on the server thread, so halting from it is safe.
        ServerTickEvents.END_SERVER_TICK.register(PortVerifyHalt::onTick);
    }

    private static void onTick(MinecraftServer server) {
        ticks++;
        // Ticks 1 and 2 return here, tick 3 writes the verdict and halts, and every later tick
        // returns below.
        if (ticks < HALT_AFTER_TICKS) return;
        // The tick hook can fire again after the halt is requested; write the verdict exactly once.
        if (ticks > HALT_AFTER_TICKS) return;
        // The file reflects only phases recorded by the third tick; anything recorded after that
        // is not written.
        writeVerdict();
        LOGGER.info("[port-verify] halting the server");
        server.method_3747(false);
    }

    public static synchronized void writeVerdict() {
        List<String> lines = new ArrayList<>();
        // OK depends only on PROBLEMS being empty, so a run with zero checks still reads OK.
        lines.add(PROBLEMS.isEmpty() ? "RESULT: OK" : "RESULT: PROBLEMS");
        lines.add("checks: " + checksRun);
        lines.add("problems: " + PROBLEMS.size());
        lines.add("phases: " + String.join(",", PHASES));

        // Say what was NOT proven this run.
        boolean inWorld = PHASES.stream().anyMatch(p -> p.endsWith(":in-world"));
        if (inWorld) {
            lines.add("skipped: nothing - an in-world pass reported, so the join and render bridges"
                    + " were exercised with a real player in a real world");
        } else {
            lines.add("skipped: join, in-world (no player and no renderer in this run - the capability"
                    + " attach path and the render-stage bridges are NOT verified here; only a client"
                    + " that joins a real world covers those)");
        }
        for (String problem : PROBLEMS) {
            lines.add("PROBLEM: " + problem);
        }

        Path path = Paths.get(System.getProperty(RESULT_PROPERTY, "port-verify-result.txt"));
        try {
            Path parent = path.toAbsolutePath().getParent();
            // Missing parent directories are created first, so a nested result path works.
            if (parent != null) Files.createDirectories(parent);
            // Files.write with no options creates the file or truncates an existing one; lines are
            // joined with the platform separator and end without a trailing newline.
            Files.write(path, String.join(System.lineSeparator(), lines)
                    .getBytes(StandardCharsets.UTF_8));
            LOGGER.info("[port-verify] verdict written to {}", path.toAbsolutePath());
        } catch (IOException e) {
            // The IOException is logged and not rethrown, so onTick still goes on to halt the
            // server.
            LOGGER.error("[port-verify] could not write the verdict file to {}", path.toAbsolutePath(), e);
        }
    }
}
