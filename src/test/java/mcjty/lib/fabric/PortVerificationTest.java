/*
 * Starts a whole server with port verification turned on through system properties, then checks
 * the verdict file that the run leaves behind. A tick listener is added before the launch and
 * records, at the end of each server tick, whether the verdict file exists yet. The launch must
 * come back on its own after three ticks. The verdict's header lines are then read at fixed
 * positions, and every line after them must be a startup-phase problem.
 */
package mcjty.lib.fabric;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PortVerificationTest {

    // job 7: a verifying server runs the startup checks, writes the verdict on its third tick and halts
    @Test
    void serverVerifiesAndHalts(@TempDir Path dir) throws Exception {
        Path verdict = dir.resolve("out/verdict.txt");
        // These are set before the launch call so that the run it starts can see them; system
        // properties stay set for any later test in the same JVM.
        System.setProperty("mcjtylib.verifyPort", "true");
        System.setProperty("mcjtylib.verifyPort.halt", "true");
        System.setProperty("mcjtylib.verifyPort.resultFile", verdict.toString());
        // registered before the mod's hook, so each entry says whether the verdict existed as that tick began
        List<Boolean> ticks = new ArrayList<>();
        ServerTickEvents.END_SERVER_TICK.register(server -> ticks.add(Files.exists(verdict)));

        standin.Launcher.main(new String[0]);

        // Three falses mean the file did not exist when this listener ran on any tick, so the
        // write follows it on the third tick, and no fourth tick happens after the halt.
        assertEquals(List.of(false, false, false), ticks);
        List<String> lines = Files.readAllLines(verdict);
        assertEquals("RESULT: PROBLEMS", lines.get(0));
        assertEquals("checks: 5", lines.get(1));
        assertEquals("phases: mcjtylib:startup", lines.get(3));
        assertTrue(lines.get(4).startsWith("skipped: join, in-world"));
        List<String> problems = lines.subList(5, lines.size());
        assertEquals("problems: " + problems.size(), lines.get(2));
        assertFalse(problems.isEmpty());
        problems.forEach(p -> assertTrue(p.startsWith("PROBLEM: mcjtylib:startup: "), p));
    }
}
