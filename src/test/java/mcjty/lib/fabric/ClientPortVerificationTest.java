/*
 * Runs a client launch with verification switched on through system properties, then reads the
 * verdict file it writes and checks the recorded phases and problem lines.
 */
package mcjty.lib.fabric;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientPortVerificationTest {

    // job 7: a client that joins the verifying server records the in-world phase without problems of its own
    @Test
    void clientRecordsInWorldPhase(@TempDir Path dir) throws Exception {
        Path verdict = dir.resolve("client.txt");
        // System properties are JVM-wide and are not reset afterwards, so later tests in the same
        // JVM still see them.
        System.setProperty("mcjtylib.verifyPort", "true");
        System.setProperty("mcjtylib.verifyPort.resultFile", verdict.toString());

        standin.Launcher.main(new String[] {"client"});

        List<String> lines = Files.readAllLines(verdict);
        // Index 3 is the file's fourth line; the test depends on that fixed layout.
        assertEquals("phases: mcjtylib:startup,mcjtylib:in-world", lines.get(3));
        assertTrue(lines.get(4).startsWith("skipped: nothing"));
        lines.forEach(l -> assertFalse(l.startsWith("PROBLEM: mcjtylib:in-world"), l));
    }
}
