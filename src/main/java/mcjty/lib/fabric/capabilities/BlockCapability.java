package mcjty.lib.fabric.capabilities;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

/**
 * Mirror of NeoForge's {@code BlockCapability<T, C>}. Fabric does not
 * have a separate "block capability" abstraction; what we provide is
 * a typed wrapper around {@link BlockApiLookup}.
 *
 * <p>Construction goes through {@link #createSided}, which wires a
 * {@link BlockApiLookup} underneath, or through a subclass that overrides
 * the lookup methods. The instance forwards {@code getCapability(...)} and
 * {@code registerForBlockEntity(...)} to that lookup.</p>
 *
 * @param <T> API interface implemented by the providers ({@code IItemHandler},
 *            {@code IFluidHandler}, {@code IEnergyStorage}, ...).
 * @param <C> context type ({@code Direction}, {@link Void}, ...).
 */
public class BlockCapability<T, C> {

    private final class_2960 name;
    private final Class<T> typeClass;
    /**
     * Set only by createSided. A subclass that uses the protected constructor has none, and must
     * override the methods that read it.
     */
    @Nullable
    private final BlockApiLookup<T, C> lookup;

    /**
     * Construct a capability that does NOT have its own Fabric lookup.
     * Subclasses must override {@link #getCapability} and
     * {@link #registerProvider}.
     */
    protected BlockCapability(class_2960 name, Class<T> typeClass) {
        // With a null lookup, the base getCapability, registerProvider and registerForBlockEntity
        // all throw.
        this(name, typeClass, null);
    }

    private BlockCapability(class_2960 name, Class<T> typeClass,
                            @Nullable BlockApiLookup<T, C> lookup) {
        this.name = name;
        this.typeClass = typeClass;
        this.lookup = lookup;
    }

    /** Stable id of this capability. */
    public class_2960 name() {
        return name;
    }

    /** Provider interface. */
    public Class<T> typeClass() {
        return typeClass;
    }

    /**
     * Builds a sided BlockApiLookup backed by the given provider
     * interface. The {@code name} also doubles as the Fabric
     * lookup id.
     */
    @SuppressWarnings("unchecked")
    public static <T> BlockCapability<T, class_2350> createSided(class_2960 name,
                                                                 Class<T> typeClass) {
        // The name doubles as the Fabric lookup id. Two createSided calls with the same name and
        // classes therefore share one Fabric lookup.
        BlockApiLookup<T, class_2350> lookup =
                BlockApiLookup.get(name, typeClass, class_2350.class);
        return new BlockCapability<>(name, typeClass, lookup);
    }

    /** Direct accessor for tests / advanced consumers. */
    @Nullable
    BlockApiLookup<T, C> lookup() {
        return lookup;
    }

    /**
     * Recorded registration. {@link #registerProvider} writes one of these for
     * every block it covers, because the Fabric lookups have no enumeration
     * API and "is it wired for this block?" is otherwise unanswerable.
     */
    public record Registration(BlockCapability<?, ?> capability, IBlockCapabilityProvider<?, ?> provider, class_2248 block) {
    }

    /**
     * Copy-on-write so that record may add entries while registrations() is copying the list.
     */
    private static final List<Registration> REGISTRATIONS = new CopyOnWriteArrayList<>();

    /** Every registration made during this boot. Snapshot: safe to iterate. */
    public static List<Registration> registrations() {
        // An unmodifiable snapshot. Registrations made after this call do not appear in it.
        return List.copyOf(REGISTRATIONS);
    }

    /**
     * Records a registration, one entry per block.
     *
     * <p>A custom {@link #registerProvider} that does not call this records
     * nothing.</p>
     */
    protected final void record(IBlockCapabilityProvider<T, C> provider, class_2248... blocks) {
        // Zero blocks records nothing. A block passed twice yields two entries.
        for (class_2248 block : blocks) {
            REGISTRATIONS.add(new Registration(this, provider, block));
        }
    }

    /**
     * Register a provider for the given blocks. The provider is recorded and
     * pushed through {@link BlockApiLookup}'s {@code registerForBlocks}.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void registerProvider(IBlockCapabilityProvider<T, C> provider, class_2248... blocks) {
        // Checked before the block count, so a subclass that forgot to override fails with the
        // clearer message.
        if (lookup == null) {
            throw new IllegalStateException(
                    "Cannot register a provider for capability " + name + ": it has no Fabric lookup and does "
                            + "not override registerProvider. A capability that only READS through a Fabric lookup "
                            + "must say how it is EXPOSED, or nothing will ever find it.");
        }
        // Rejected before record, so an empty call leaves no entry in REGISTRATIONS.
        if (blocks.length == 0) {
            throw new IllegalArgumentException(
                    "registerProvider(" + name + ") was given no blocks. That registers nothing at all while "
                            + "reading as a live registration.");
        }
        // The block is recorded first, then pushed to Fabric.
        record(provider, blocks);
        lookup.registerForBlocks(provider::getCapability, blocks);
    }

    /**
     * Look up a handler at a specific block position.
     *
     * @param level      the level.
     * @param pos        the block position.
     * @param state      pre-fetched block state, or null.
     * @param be         pre-fetched block entity, or null.
     * @param context    API context (e.g. {@code Direction}).
     */
    @Nullable
    public T getCapability(class_1937 level, class_2338 pos,
                           @Nullable class_2680 state, @Nullable class_2586 be,
                           C context) {
        if (lookup == null) {
            throw new UnsupportedOperationException("BlockCapability " + name + " has no lookup and does not "
                    + "override getCapability. Every instance must be either createSided() or an overriding subclass.");
        }
        // Null state or block entity is allowed. The Fabric lookup fetches them itself when it
        // needs them.
        return lookup.find(level, pos, state, be, context);
    }

    /** Convenience: same as the full overload but with null state and BE. */
    @Nullable
    public T getCapability(class_1937 level, class_2338 pos, C context) {
        // Passing null for both makes the lookup read the state and block entity from the level.
        return getCapability(level, pos, null, null, context);
    }

    /**
     * Register a provider for a block-entity type. Routes the per-BE
     * factory into {@link BlockApiLookup#registerForBlockEntity}.
     */
    public <B extends class_2586> void registerForBlockEntity(
            BiFunction<B, C, T> provider,
            class_2591<B> beType) {
        if (lookup == null) {
            throw new UnsupportedOperationException("BlockCapability " + name + " delegates to a standard "
                    + "Fabric lookup; register through CapabilityRegistration instead, or hoppers and foreign "
                    + "pipes will never see this block (catalog G1).");
        }
        // Not recorded, so registrations() never lists block-entity registrations.
        lookup.registerForBlockEntity(provider::apply, beType);
    }

    @Override
    public String toString() {
        // "delegating" marks a subclass built without its own lookup.
        return "BlockCapability[" + name + (lookup == null ? ", delegating]" : ", own lookup]");
    }
}
