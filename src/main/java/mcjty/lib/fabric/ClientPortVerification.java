/*
 * Runs a single pass of client checks once the player is in a world, and reports them as one
 * verification phase. onTick drives a small state machine. On the first tick with a world and
 * player it calls start, which checks quad lighting at once and sends an oversized probe payload.
 * It then counts ticks until finish reads the probe acknowledgement, the render-stage counters and
 * the model-loader state. Both steps add to the shared checks count and PROBLEMS list, which
 * finish records and logs before it writes the verdict.
 */
package mcjty.lib.fabric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mcjty.lib.fabric.client.event.RenderLevelStageEvent;
import mcjty.lib.fabric.client.model.CustomModelLoadingPlugin;
import mcjty.lib.fabric.client.model.DynamicQuadLightingCheck;
import mcjty.lib.fabric.network.PacketDistributor;
import mcjty.lib.fabric.network.PayloadSplitter;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * In-world checks on the client, enabled by the same system property as {@link PortVerification}:
 * they start on the first client tick with a world and a player, and report as phase
 * {@code mcjtylib:in-world}.
 */
@Environment(EnvType.CLIENT)
public final class ClientPortVerification {

    private static final Logger LOGGER = LogManager.getLogger();
    private static final String PHASE = "mcjtylib:in-world";
    /**
     * Render stages and the probe's answer need frames and a round trip, so they are read this many
     * ticks after the start.
     */
    private static final int WAIT_TICKS = 60;
    /** More than PayloadSplitter's 30_000-byte limit, so the probe travels as three chunks. */
    private static final int PROBE_BYTES = 70_000;

    /**
     * Static and never cleared, so the results of start and finish add up into a single report per
     * run.
     */
    private static final List<String> PROBLEMS = new ArrayList<>();
    private static int checks;
    /** Null until sent, and stays null when the probe is not available. */
    private static byte[] probe;
    /** -1 until the first in-world tick; the checks finish when it reaches WAIT_TICKS. */
    private static int ticks = -1;

    private ClientPortVerification() {}

    /**
     * When disabled, nothing is registered, so no phase is recorded.
     */
    public static void register() {
        if (!PortVerification.enabled()) return;
        ClientTickEvents.END_CLIENT_TICK.register(ClientPortVerification::onTick);
    }

    private static void onTick(class_310 client) {
        // Runs once per game: nothing happens before a world and player exist, or after the
        // verdict.
        if (ticks > WAIT_TICKS) return;
        if (ticks < 0) {
            // With no world or player, start is put off and ticks stays -1, so the next tick tries
            // again.
            if (client.field_1687 == null || client.field_1724 == null) return;
            start(client);
        }
        // Worked example: the start tick takes ticks from -1 to 0, each later tick adds 1, and the
        // tick that moves it from 60 to 61 calls finish; after that the guard above returns at
        // once.
        ticks++;
        if (ticks > WAIT_TICKS) finish();
    }

    /**
     * The checks that need only a world: quad lighting now, and the split probe sent now, answered
     * later.
     */
    private static void start(class_310 client) {
        // 1. Dynamic-model quads: every expectation it runs counts as a check.
        checks += DynamicQuadLightingCheck.run(client.field_1687, client.field_1724.method_24515(), PROBLEMS);

        // 2. The split-payload probe, sent only where the server side of it is registered.
        if (PayloadSplitter.probeAvailable()) {
            // The array is kept for finish, which compares the acknowledged length and hash
            // against it.
            probe = new byte[PROBE_BYTES];
            for (int i = 0; i < probe.length; i++) {
                // Byte values wrap and vary with position, so a lost, cut or reordered chunk
                // changes the content and, almost surely, the hash.
                probe[i] = (byte) (i * 31);
            }
            // Sent once without waiting; finish reads the answer through probeAck about WAIT_TICKS
            // later.
            PacketDistributor.sendToServer(new PayloadSplitter.Probe(probe));
        }
    }

    private static void finish() {
        // 2 (answer). The server echoes the length and hash of what it reassembled.
        if (probe != null) {
            // Counted as a check whether or not an answer arrived.
            checks++;
            PayloadSplitter.ProbeAck ack = PayloadSplitter.probeAck();
            LOGGER.info("[port-verify] split probe: sent {} bytes, acknowledged {}", probe.length,
                    ack == null ? "nothing" : ack.length() + " bytes");
            if (ack == null) {
                PROBLEMS.add("the " + probe.length + "-byte split probe got NO acknowledgement within " + WAIT_TICKS
                        + " ticks: an oversized serverbound payload is split, sent and never handled.");
            } else if (ack.length() != probe.length || ack.hash() != Arrays.hashCode(probe)) {
                PROBLEMS.add("the split probe arrived ALTERED: sent " + probe.length + " bytes, the server reassembled "
                        + ack.length() + " with a different hash - chunks are lost, reordered or cut.");
            }
        }

        // 3. Both bridged render stages must have reached the game bus while in the world.
        for (RenderLevelStageEvent.Stage stage : List.of(
                RenderLevelStageEvent.Stage.AFTER_SOLID_BLOCKS, RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS)) {
            // Each render stage is one check, and it fails if its post counter is still zero.
            checks++;
            if (McJtyLibFabricClient.stagePostCount(stage) == 0) {
                PROBLEMS.add("RenderLevelStageEvent " + stage + " was never posted in " + WAIT_TICKS + " ticks in a"
                        + " world: every renderer listening for it draws nothing.");
            }
        }
        checks++;
        LOGGER.info("[port-verify] world-render callbacks: {}, without a matrix stack: {}",
                McJtyLibFabricClient.worldRenderInvocations(), McJtyLibFabricClient.worldRenderNullMatrix());
        // A single callback without a matrix stack is enough to fail this check.
        if (McJtyLibFabricClient.worldRenderNullMatrix() > 0) {
            PROBLEMS.add(McJtyLibFabricClient.worldRenderNullMatrix() + " of "
                    + McJtyLibFabricClient.worldRenderInvocations() + " world-render callbacks had no matrix stack:"
                    + " their listeners drew with a fresh, untransformed pose stack, in the wrong place.");
        }

        // 4. Model loaders: the first-load verification must have run, and every expected loader
        // been used.
        checks++;
        LOGGER.info("[port-verify] geometry loaders: {} registered, {} expected",
                CustomModelLoadingPlugin.registeredLoaderCount(), CustomModelLoadingPlugin.expectedLoaderCount());
        // False means the first model load never ran its verification.
        if (!CustomModelLoadingPlugin.hasVerified()) {
            PROBLEMS.add("the model-loader verification never ran, although the client is in a world.");
        }
        checks++;
        // Expected loaders that matched no model; an empty list passes.
        List<?> unused = CustomModelLoadingPlugin.unusedExpectedLoaders();
        if (!unused.isEmpty()) {
            PROBLEMS.add("expected geometry loader(s) " + unused + " matched NO model: every block whose model names"
                    + " them renders as nothing at all.");
        }

        // Record this phase for the verdict, which is written now that the in-world pass is
        // complete.
        PortVerifyHalt.record(PHASE, checks, PROBLEMS);

        LOGGER.info("[port-verify] in-world: {} check(s) run, {} problem(s)", checks, PROBLEMS.size());
        for (String problem : PROBLEMS) {
            LOGGER.error("[port-verify] PROBLEM: {}", problem);
        }
        // OK is logged only when no check added a problem.
        if (PROBLEMS.isEmpty()) {
            LOGGER.info("[port-verify] in-world OK");
        }
        PortVerifyHalt.writeVerdict();
    }
}
