/*
 * Writes a verdict straight through PortVerifyHalt, without a server. One phase is recorded with
 * zero checks and an empty problem list, and the first four lines must then read OK, zero checks,
 * zero problems and that phase's name.
 */
package mcjty.lib.fabric;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PortVerifyHaltTest {

    // job 7 rule: a verdict without problems says OK
    @Test
    void verdictWithoutProblemsIsOk(@TempDir Path dir) throws Exception {
        Path verdict = dir.resolve("ok.txt");
        System.setProperty("mcjtylib.verifyPort.resultFile", verdict.toString());
        // Only the result-file property is set here, so writeVerdict writes to the temporary path.
        PortVerifyHalt.record("test:clean", 0, List.of());
        PortVerifyHalt.writeVerdict();
        List<String> lines = Files.readAllLines(verdict);
        assertEquals(List.of("RESULT: OK", "checks: 0", "problems: 0", "phases: test:clean"), lines.subList(0, 4));
    }
}
