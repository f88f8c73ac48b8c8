/*
 * Holds a mutable amount together with a fluid holder and a component patch, and converts it to
 * and from Fabric FluidVariant values, NBT through CODEC and network buffers through STREAM_CODEC.
 * The shared EMPTY instance is the one empty result: copy, copyWithAmount, fromVariant,
 * parseOptional and the stream decoder return it instead of building zero-amount stacks, and
 * setAmount and set throw when asked to change it. Emptiness is worked out on each call rather
 * than stored, so getFluid, getAmount, hashCode and toString all go through isEmpty. Component
 * edits replace the whole patch instead of changing it in place.
 */
package mcjty.lib.fabric.fluids;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.UnaryOperator;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariantAttributes;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9326;
import net.minecraft.class_9331;

import org.jetbrains.annotations.Nullable;

/**
 * Forge/NeoForge-style fluid stack backed by Fabric's variant API: a fluid
 * holder, an amount in millibuckets and a data component patch, with codecs
 * for NBT and network round trips.
 */
public final class FluidStack {

    /**
     * Holds amount 0, so EMPTY is empty by its amount as well as by the identity check in isEmpty.
     */
    public static final FluidStack EMPTY = new FluidStack(class_3612.field_15906.method_40178(), 0, class_9326.field_49588);
    public static final Codec<FluidStack> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_7923.field_41173.method_40294().fieldOf("id").forGetter(FluidStack::getFluidHolder),
            Codec.INT.fieldOf("amount").forGetter(FluidStack::getAmount),
            class_9326.field_49589.optionalFieldOf("components", class_9326.field_49588).forGetter(FluidStack::getComponentsPatch)
    ).apply(instance, FluidStack::new));
    /** Optional codec under the "fluid" field; empty stacks are omitted and an absent field decodes to EMPTY. */
    public static final Codec<FluidStack> OPTIONAL_CODEC = Codec.lazyInitialized(() ->
            CODEC.optionalFieldOf("fluid").xmap(opt -> opt.orElse(EMPTY), stack -> stack.isEmpty() ? Optional.empty() : Optional.of(stack)).codec());
    /**
     * Writes the amount first, so an empty stack costs a single zero and the reader can stop
     * there; the holder and the patch follow only for non-empty stacks.
     */
    public static final class_9139<class_9129, FluidStack> STREAM_CODEC = new class_9139<>() {
        @Override
        public FluidStack decode(class_9129 buf) {
            int amount = class_9135.field_48550.decode(buf);
            // Any non-positive amount, not only zero, returns EMPTY without reading further, which
            // matches encode writing nothing after a zero.
            if (amount <= 0) {
                return EMPTY;
            }
            class_6880<class_3611> fluid = class_9135.method_56383(class_7924.field_41270).decode(buf);
            class_9326 patch = class_9326.field_49590.decode(buf);
            return new FluidStack(fluid, amount, patch);
        }

        @Override
        public void encode(class_9129 buf, FluidStack payload) {
            // Covers every empty stack, including one that is empty only through its fluid or a
            // negative raw amount; all of them go out as 0 and decode back to EMPTY.
            if (payload.isEmpty()) {
                class_9135.field_48550.encode(buf, 0);
                return;
            }
            // This order (amount, holder, patch) has to match the reads in decode.
            class_9135.field_48550.encode(buf, payload.getAmount());
            class_9135.method_56383(class_7924.field_41270).encode(buf, payload.getFluidHolder());
            class_9326.field_49590.encode(buf, payload.getComponentsPatch());
        }
    };
    /** Same as STREAM_CODEC, which already encodes empty stacks as amount 0. */
    public static final class_9139<class_9129, FluidStack> OPTIONAL_STREAM_CODEC = STREAM_CODEC;

    private final class_6880<class_3611> fluid;
    /**
     * The raw amount can be zero or negative after shrink; getAmount then reports 0 and isEmpty is
     * true.
     */
    private int amount;
    /**
     * Not final because set swaps in a rebuilt patch.
     */
    private class_9326 components;

    public FluidStack(class_6880<class_3611> fluid, int amount, class_9326 components) {
        this.fluid = fluid;
        this.amount = amount;
        this.components = components;
    }

    public FluidStack(class_6880<class_3611> fluid, int amount) {
        this(fluid, amount, class_9326.field_49588);
    }

    /** Convenience constructor that uses the fluid's built-in registry holder. */
    public FluidStack(class_3611 fluid, int amount) {
        this(fluid.method_40178(), amount, class_9326.field_49588);
    }

    public class_3611 getFluid() {
        // Any empty stack gives the fluid constant that isEmpty checks for, even when its holder
        // points at another fluid and only the amount is 0.
        return isEmpty() ? class_3612.field_15906 : fluid.comp_349();
    }

    public class_6880<class_3611> getFluidHolder() {
        return fluid;
    }

    /** The fluid's display name. */
    public class_2561 getHoverName() {
        return FluidVariantAttributes.getName(FluidVariant.of(getFluid()));
    }

    public class_9326 getComponentsPatch() {
        return components;
    }

    public int getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public void setAmount(int amount) {
        if (this == EMPTY) {
            throw new UnsupportedOperationException("Cannot modify FluidStack.EMPTY");
        }
        this.amount = amount;
    }

    public void grow(int by) {
        // grow and shrink work on the raw field, not on getAmount: a 100 mB stack after
        // shrink(150) holds −50 and reads as 0, and grow(60) then brings it back to a non-empty
        // 10.
        setAmount(this.amount + by);
    }

    public void shrink(int by) {
        setAmount(this.amount - by);
    }

    public boolean isEmpty() {
        // The identity check keeps FluidStack.EMPTY empty whatever its fields hold.
        return this == EMPTY || fluid.comp_349() == class_3612.field_15906 || amount <= 0;
    }

    public FluidStack copy() {
        // A non-empty copy shares the holder and patch references; set gives the copy a new patch
        // instead of editing the shared one, so the original's components stay as they were.
        return isEmpty() ? EMPTY : new FluidStack(fluid, amount, components);
    }

    public FluidStack copyWithAmount(int amount) {
        // A requested amount of 0 or less gives EMPTY, e.g. copyWithAmount(0) on a 1000 mB stack.
        if (isEmpty() || amount <= 0) {
            return EMPTY;
        }
        return new FluidStack(fluid, amount, components);
    }

    /** Same fluid and equal component patches; two empty stacks always match. */
    public static boolean isSameFluidSameComponents(FluidStack a, FluidStack b) {
        // Checked first, so two empty stacks match even when their holders or patches differ.
        if (a.isEmpty() && b.isEmpty()) {
            return true;
        }
        if (a.isEmpty() != b.isEmpty()) {
            return false;
        }
        // Compares the fluids behind the holders, not the holder objects, and the patches by
        // equals.
        return a.fluid.comp_349() == b.fluid.comp_349() && Objects.equals(a.components, b.components);
    }

    @Nullable
    public <T> T get(class_9331<? extends T> type) {
        Optional<? extends T> value = components.method_57845(type);
        // method_57845 can return null or an empty Optional; both come out as null, so has() is
        // false in either case.
        return value == null ? null : value.orElse(null);
    }

    public <T> T getOrDefault(class_9331<? extends T> type, T defaultValue) {
        T value = get(type);
        return value == null ? defaultValue : value;
    }

    public boolean has(class_9331<?> type) {
        return get(type) != null;
    }

    /**
     * Stores a data component (a null value drops it) by rebuilding the
     * component patch, and returns the previous value.
     */
    @Nullable
    public <T> T set(class_9331<? super T> type, @Nullable T value) {
        if (this == EMPTY) {
            throw new UnsupportedOperationException("Cannot modify FluidStack.EMPTY");
        }
        T previous = (T) get(type);
        // Rebuilds the patch: every entry except the one for type is copied, then the new value is
        // added; e.g. with entries A and B, set(A, null) leaves only B and returns A's old value.
        class_9326.class_9327 builder = class_9326.method_57841();
        for (Map.Entry<class_9331<?>, Optional<?>> entry : components.method_57846()) {
            // Keys are matched by identity.
            if (entry.getKey() != type) {
                copyEntry(builder, entry.getKey(), entry.getValue());
            }
        }
        if (value != null) {
            builder.method_57854(type, value);
        }
        components = builder.method_57852();
        return previous;
    }

    @Nullable
    public <T> T update(class_9331<T> type, T defaultValue, UnaryOperator<T> updater) {
        // The updater receives defaultValue when the component is missing, and a null result
        // removes the component.
        return set(type, updater.apply(getOrDefault(type, defaultValue)));
    }

    @Nullable
    public <T> T remove(class_9331<? extends T> type) {
        return set(type, null);
    }

    @SuppressWarnings("unchecked")
    private static <T> void copyEntry(class_9326.class_9327 builder, class_9331<T> type, Optional<?> value) {
        // Entries holding an empty Optional go through method_57853 instead of being skipped, so
        // they are carried into the rebuilt patch too.
        if (value.isPresent()) {
            builder.method_57854(type, (T) value.get());
        } else {
            builder.method_57853(type);
        }
    }

    /** Converts to a Fabric fluid variant; empty stacks give the blank variant. */
    public FluidVariant toVariant() {
        // The variant carries the fluid and the patch but no amount; callers pass the amount
        // separately.
        return isEmpty() ? FluidVariant.blank() : FluidVariant.of(fluid.comp_349(), components);
    }

    public static FluidStack fromVariant(FluidVariant variant, int amount) {
        if (variant.isBlank() || amount <= 0) {
            return EMPTY;
        }
        // Uses the variant fluid's built-in holder, not the holder of any stack the variant came
        // from.
        return new FluidStack(variant.getFluid().method_40178(), amount, variant.getComponents());
    }

    /** Compares fluids only, ignoring amount and components. */
    public static boolean isSameFluid(FluidStack a, FluidStack b) {
        // Goes through getFluid, so any two empty stacks count as the same fluid.
        return a.getFluid() == b.getFluid();
    }

    /** NBT save backed by {@link #CODEC}. */
    @SuppressWarnings("unchecked")
    public class_2520 save(class_7225.class_7874 provider, class_2520 output) {
        // getOrThrow raises on an encoding error, while parse below only yields an empty Optional
        // through result().
        return CODEC.encode(this, provider.method_57093(class_2509.field_11560), output)
                .getOrThrow();
    }

    public class_2520 save(class_7225.class_7874 provider) {
        return save(provider, new class_2487());
    }

    public class_2520 saveOptional(class_7225.class_7874 provider) {
        // An empty stack becomes a fresh compound instead of codec output, which parseOptional
        // maps back to EMPTY.
        return isEmpty() ? new class_2487() : save(provider, new class_2487());
    }

    public static FluidStack parseOptional(class_7225.class_7874 provider, class_2487 tag) {
        // Returns EMPTY both when method_33133 holds for the tag and when the codec fails to parse
        // it.
        return tag.method_33133() ? EMPTY : parse(provider, tag).orElse(EMPTY);
    }

    public static Optional<FluidStack> parse(class_7225.class_7874 provider, class_2520 tag) {
        return CODEC.parse(provider.method_57093(class_2509.field_11560), tag).result();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares the raw amount fields, then fluid and patch through isSameFluidSameComponents.
        return o instanceof FluidStack other && amount == other.amount && isSameFluidSameComponents(this, other);
    }

    @Override
    public int hashCode() {
        // Every empty stack hashes to 0; other stacks hash fluid, raw amount and patch.
        return isEmpty() ? 0 : Objects.hash(fluid.comp_349(), amount, components);
    }

    @Override
    public String toString() {
        // Non-empty stacks print as the amount in mB followed by the key that
        // class_7923.field_41173 gives for the fluid.
        return isEmpty() ? "FluidStack.EMPTY" : amount + "mB " + class_7923.field_41173.method_10221(fluid.comp_349());
    }
}
