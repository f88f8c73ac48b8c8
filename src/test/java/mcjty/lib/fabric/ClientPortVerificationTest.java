package mcjty.lib.fabric;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClientPortVerificationTest {

    @TempDir
    static Path dir;

    // job 7 rule: a verdict without problems says OK (runs first, before anything records a problem)
    @Test
    @Order(1)
    void verdictWithoutProblemsIsOk() throws Exception {
        Path verdict = dir.resolve("ok.txt");
        System.setProperty("mcjtylib.verifyPort.resultFile", verdict.toString());
        PortVerifyHalt.record("test:clean", 0, List.of());
        PortVerifyHalt.writeVerdict();
        List<String> lines = Files.readAllLines(verdict);
        assertEquals(List.of("RESULT: OK", "checks: 0", "problems: 0", "phases: test:clean"), lines.subList(0, 4));
    }

    // job 7: a client that joins the verifying server records the in-world phase without problems of its own
    @Test
    @Order(2)
    void clientRecordsInWorldPhase() throws Exception {
        Path verdict = dir.resolve("client.txt");
        System.setProperty("mcjtylib.verifyPort", "true");
        System.setProperty("mcjtylib.verifyPort.resultFile", verdict.toString());

        standin.Launcher.main(new String[] {"client"});

        List<String> lines = Files.readAllLines(verdict);
        assertEquals("phases: test:clean,mcjtylib:startup,mcjtylib:in-world", lines.get(3));
        assertTrue(lines.get(4).startsWith("skipped: nothing"));
        lines.forEach(l -> assertFalse(l.startsWith("PROBLEM: mcjtylib:in-world"), l));
    }
}
