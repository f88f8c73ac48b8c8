/*
 * Runs a set of startup checks once the server has started, but only when the system property
 * mcjtylib.verifyPort is true. run works through five numbered check groups: mixin presence found
 * by reflection, payload registration counts, an ItemStack comparison against HolderProbe-wrapped
 * registry entries, building of the chain's creative tabs, and loading and rolling of block loot
 * tables. Each helper appends readable problem messages to one shared list, and checks is
 * incremented once per group however many problems that group adds. The finished list is handed to
 * PortVerifyHalt under the phase name mcjtylib:startup and is then logged, with each problem at
 * error level.
 */
package mcjty.lib.fabric;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import mcjty.lib.fabric.capabilities.CapabilityRegistration;
import mcjty.lib.fabric.network.PayloadRegistrar;
import mcjty.lib.fabric.registries.HolderProbe;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2457;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Startup checks against the running server, enabled by a system property. */
public final class PortVerification {

    private static final Logger LOGGER = LogManager.getLogger();
    private static final String PROPERTY = "mcjtylib.verifyPort";
    /**
     * Method names that the mixins inject; hasInjectedMethod matches them as name suffixes.
     */
    private static final String REDSTONE_MIXIN_METHOD = "mcjtylib$connectToModBlocks";
    private static final String DESTROY_MIXIN_METHOD = "mcjtylib$onDestroyedByPlayer";

    private PortVerification() {}

    /**
     * Boolean.getBoolean is true only when the system property exists and equals "true", ignoring
     * case.
     */
    public static boolean enabled() {
        return Boolean.getBoolean(PROPERTY);
    }

    public static void register() {
        // When the property is off nothing is registered, so run never executes and no startup
        // phase is recorded in PortVerifyHalt.
        if (!enabled()) return;
        // Runs once the server has fully started.
        ServerLifecycleEvents.SERVER_STARTED.register(PortVerification::run);
    }

    private static void run(MinecraftServer server) {
        // checks always reaches 5 by the end of run, whatever each group finds.
        List<String> problems = new ArrayList<>();
        int checks = 0;

        // 1. The mixins leave their injected methods behind only when they applied.
        checks++;
        // Both mixin checks share the first group's single count.
        if (!redstoneMixinApplied()) {
            problems.add("RedStoneWireBlockMixin did NOT apply: " + REDSTONE_MIXIN_METHOD
                    + " is absent from RedStoneWireBlock. Redstone dust will refuse to connect to every"
                    + " IRedstoneConnectable block, silently.");
        }
        if (!hasInjectedMethod(class_1937.class, DESTROY_MIXIN_METHOD)) {
            problems.add("LevelMixin did NOT apply: " + DESTROY_MIXIN_METHOD + " is absent from Level."
                    + " A block that keeps itself alive when broken (XNet's facaded connectors) will be"
                    + " destroyed along with its facade, silently deleting a node out of the middle of"
                    + " a player's network.");
        }

        // 2. At least one network payload must be registered.
        checks++;
        // Types in either direction are counted together, so one registered serverbound or
        // clientbound type is enough to pass.
        int payloads = PayloadRegistrar.serverboundTypes().size()
                + PayloadRegistrar.clientboundTypes().size();
        if (payloads == 0) {
            problems.add("no network payloads registered - every packet in the mod encodes, sends,"
                    + " arrives and is discarded with nothing in any log (catalog H9).");
        }

        // 3. HolderProbe: wrap real vanilla registry entries and check the ItemStack bridge
        //    agrees in both directions.
        checks++;
        // Helpers append to problems directly and return nothing.
        holderIdentityProblems(problems);

        // 4. The chain's creative tabs must build without throwing and must contain items.
        checks++;
        creativeTabProblems(server, problems);

        // 5. Every shipped block loot table must exist after data load and must drop something
        //    from its block's default state.
        checks++;
        lootTableProblems(server, problems);

        // Capability registration counts are only logged; no count is treated as a problem.
        LOGGER.info("[port-verify] capability registrations: item={} fluid={} energy={}",
                CapabilityRegistration.itemHandlerRegistrations(),
                CapabilityRegistration.fluidHandlerRegistrations(),
                CapabilityRegistration.energyRegistrations());

        // Record this phase for the verdict written by PortVerifyHalt.
        PortVerifyHalt.record("mcjtylib:startup", checks, problems);

        LOGGER.info("[port-verify] {} check(s) run, {} problem(s)", checks, problems.size());
        for (String problem : problems) {
            LOGGER.error("[port-verify] PROBLEM: {}", problem);
        }
        if (problems.isEmpty()) {
            LOGGER.info("[port-verify] OK");
        }
    }

    /** Vanilla registry: a wrapped entry must name its own entry, not another one. */
    private static void holderIdentityProblems(List<String> problems) {
        // Both holders wrap entries of class_7923.field_41178 by id, so the comparison below
        // exercises the HolderProbe path rather than the plain item.
        var items = class_7923.field_41178;
        var stick = HolderProbe.over(items, class_2960.method_60656("stick"));
        var apple = HolderProbe.over(items, class_2960.method_60656("apple"));

        // A stack of the stick entry should match its own holder (same true) and not the apple
        // holder (other false); each wrong outcome adds its own problem.
        class_1799 stack = new class_1799(stick.get());
        boolean same = stack.method_41406(stick);
        boolean other = stack.method_41406(apple);
        LOGGER.info("[port-verify] holder probe: stack(stick).is(DeferredHolder stick)={} .is(DeferredHolder apple)={}",
                same, other);
        if (!same) {
            problems.add("ItemStack.is(DeferredHolder) is FALSE for the stack's own item: ItemStackMixin"
                    + " did not apply. Every upstream stack.is(Registration.X) is silently false (NeoForge"
                    + " ItemStack.java.patch).");
        }
        if (other) {
            problems.add("ItemStack.is(DeferredHolder) is TRUE for a DIFFERENT item: the by-value compare is wrong.");
        }
    }

    private static boolean redstoneMixinApplied() {
        return hasInjectedMethod(class_2457.class, REDSTONE_MIXIN_METHOD);
    }

    /** Chain-owned tabs: the tab must build contents, not just exist. */
    private static void creativeTabProblems(MinecraftServer server, List<String> problems) {
        // One parameter object built from the server is reused to build every examined tab.
        class_1761.class_8128 params = new class_1761.class_8128(
                server.method_27728().method_45560(), true, server.method_30611());

        int examined = 0;
        for (class_1761 tab : class_7923.field_44687) {
            class_2960 id = class_7923.field_44687.method_10221(tab);
            // Tabs with no id, or whose namespace is outside CHAIN_NAMESPACES, are skipped and not
            // counted in examined.
            if (id == null || !CHAIN_NAMESPACES.contains(id.method_12836())) continue;
            examined++;
            // Only RuntimeException is caught; the tab is reported and skipped with continue, so
            // the empty-contents check does not also fire and the remaining tabs are still built.
            try {
                tab.method_47306(params);
            } catch (RuntimeException e) {
                problems.add("creative tab " + id + " THROWS while building its contents (" + e.getMessage()
                        + "): it is EMPTY in the creative inventory and in JEI, and the only other trace is"
                        + " one client-side ERROR line. Two tab entries expanding to the same stack is the"
                        + " known cause.");
                continue;
            }
            // Contents are read only after a build that did not throw.
            if (tab.method_47313().isEmpty()) {
                problems.add("creative tab " + id + " built with NO items - populateTab was never fed,"
                        + " or every item was filtered out.");
            }
        }
        LOGGER.info("[port-verify] creative tabs built: {} (of this chain)", examined);
        // Zero examined tabs is a problem of its own, even though no tab failed.
        if (examined == 0) {
            problems.add("no creative tab of this chain is registered - the tab registration itself is broken.");
        }
    }

    /**
     * Loot tables after data load: presence, and a real roll.
     *
     * Only tables that are the loot table of a registered block of the same name are rolled.
     */
    private static void lootTableProblems(MinecraftServer server, List<String> problems) {
        // Resources and the overworld-style level from method_30002 are fetched once and shared by
        // every namespace below.
        class_3300 resources = server.method_34864();
        class_3218 level = server.method_30002();

        int examined = 0;
        for (String namespace : CHAIN_NAMESPACES) {
            // Lists json files under loot_table/blocks for one namespace at a time, so counts and
            // messages are reported per namespace.
            Map<class_2960, class_3298> files =
                    resources.method_14488("loot_table/blocks",
                            id -> id.method_12836().equals(namespace) && id.method_12832().endsWith(".json"));

            List<String> missing = new ArrayList<>();
            List<String> dropless = new ArrayList<>();
            for (Map.Entry<class_2960, class_3298> entry : files.entrySet()) {
                String path = entry.getKey().method_12832();
                // Strips the folder prefix and the extension: "loot_table/blocks/foo.json" becomes
                // "blocks/foo", and tableId is namespace:blocks/foo.
                String name = path.substring("loot_table/".length(), path.length() - ".json".length());
                class_2960 tableId = class_2960.method_60655(namespace, name);

                class_52 table = server.method_58576().method_58295(
                        class_5321.method_29179(class_7924.field_50079, tableId));
                // The lookup result is compared by identity with class_52.field_948; an identical
                // result means the table did not load, and it is recorded as missing and not
                // rolled.
                if (table == class_52.field_948) {
                    missing.add(name);
                    continue;
                }

                // name is blocks/<x>; recover the block and roll only its own table.
                Optional<class_2248> block = class_7923.field_41175.method_17966(
                        class_2960.method_60655(namespace, name.substring("blocks/".length())));
                // "blocks/foo" gives block id namespace:foo; the file is rolled only if that block
                // exists and its own loot table id equals tableId, otherwise it was checked for
                // presence only and is not counted.
                if (block.isEmpty() || !block.get().method_26162().method_29177().equals(tableId)) continue;
                examined++;

                // The block's default state is rolled in the level at class_2338.field_10980, with
                // null as the last argument, and an empty drop list marks the table as dropless.
                List<class_1799> drops = class_2248.method_9562(block.get().method_9564(),
                        level, class_2338.field_10980, null);
                if (drops.isEmpty()) {
                    dropless.add(name);
                }
            }

            // Namespaces that ship no block tables produce no log line.
            if (!files.isEmpty()) {
                LOGGER.info("[port-verify] {} block loot tables: {} shipped, {} missing, {} drop nothing",
                        namespace, files.size(), missing.size(), dropless.size());
            }
            if (!missing.isEmpty()) {
                // The message shows at most the first five names: with 7 missing out of 40 it
                // reads "7 of 40 ..." followed by five names.
                problems.add(missing.size() + " of " + files.size() + " " + namespace
                        + " block loot table(s) ship in the jar and did NOT LOAD - those blocks break and"
                        + " drop nothing. The data-load log names the parse error for each (catalog A21"
                        + " on 26.3). First: " + missing.subList(0, Math.min(5, missing.size())));
            }
            if (!dropless.isEmpty()) {
                problems.add(dropless.size() + " " + namespace
                        + " block loot table(s) loaded but DROP NOTHING from the block's default state with"
                        + " no tool - a condition or roll count the conversion got wrong. First: "
                        + dropless.subList(0, Math.min(5, dropless.size())));
            }
        }
        // examined is summed over all namespaces, so this line gives the total number of tables
        // rolled.
        LOGGER.info("[port-verify] block loot tables rolled: {} (of this chain)", examined);
    }

    /** The chain's full namespace set, owned by ChainNamespaces. */
    private static final Set<String> CHAIN_NAMESPACES = ChainNamespaces.get();

    /** Injected mixin methods may carry a prefix, so only the end of the name is compared. */
    private static boolean hasInjectedMethod(Class<?> target, String simpleName) {
        // getDeclaredMethods sees only methods declared on target itself, not inherited ones, and
        // a suffix match lets any prefix put before simpleName still count.
        for (Method method : target.getDeclaredMethods()) {
            if (method.getName().endsWith(simpleName)) return true;
        }
        return false;
    }
}
