package mcjty.lib.fabric.attachment;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.minecraft.class_2960;

/**
 * Data-attachment type (Fabric's counterpart of NeoForge's
 * AttachmentType).
 * <p>
 * Construction and registration are split: {@link #builder} captures the
 * configuration, and {@link #registerAs} later turns that configuration into a
 * real Fabric type under the given id.
 * <pre>
 * TOKEN_COUNT = AttachmentType.builder(() -> 0)
 *         .serialize(Codec.INT)
 *         .copyOnDeath()
 *         .build();
 * TOKEN_COUNT.registerAs(id);
 * </pre>
 *
 * @param <T> the attached value type
 */
public class AttachmentType<T> {

    private final Supplier<T> initializer;
    private final Codec<T> codec;
    private final boolean copyOnDeath;

    private net.fabricmc.fabric.api.attachment.v1.AttachmentType<T> delegate;
    private class_2960 id;

    private AttachmentType(Supplier<T> initializer, Codec<T> codec, boolean copyOnDeath) {
        this.initializer = initializer;
        this.codec = codec;
        this.copyOnDeath = copyOnDeath;
    }

    /** Starts a builder; call {@link Builder#build} to create the type. */
    public static <T> Builder<T> builder(Supplier<T> initializer) {
        return new Builder<>(initializer);
    }

    /**
     * Builds and registers the live Fabric type from this configuration.
     * May be called only once.
     */
    public net.fabricmc.fabric.api.attachment.v1.AttachmentType<T> registerAs(class_2960 id) {
        // A second call throws before anything is built, so the first Fabric type, its id and its
        // BY_ID entry stay as they were.
        if (delegate != null) {
            throw new IllegalStateException("AttachmentType " + id + " registered twice");
        }
        AttachmentRegistry.Builder<T> builder = AttachmentRegistry.builder();
        // Each option is applied only if it was set. A null initializer or codec leaves that
        // option unset on the Fabric builder.
        if (initializer != null) {
            builder.initializer(initializer);
        }
        // Without a codec the value is never made persistent, even when copyOnDeath is set.
        if (codec != null) {
            // Persists the value through the codec.
            builder.persistent(codec);
        }
        if (copyOnDeath) {
            builder.copyOnDeath();
        }
        // The delegate is assigned only after buildAndRegister returns. If Fabric throws, this
        // type stays unregistered and BY_ID is untouched.
        this.delegate = builder.buildAndRegister(id);
        this.id = id;
        // BY_ID is filled only here, so types that were built but never registered are not
        // reachable through byId.
        BY_ID.put(id, this);
        return delegate;
    }

    /** The live Fabric AttachmentType (valid only after {@link #registerAs}). */
    public net.fabricmc.fabric.api.attachment.v1.AttachmentType<T> fabric() {
        // Fails fast instead of handing out null. A null delegate would only surface later, far
        // from the cause.
        if (delegate == null) {
            throw new IllegalStateException(
                    "AttachmentType used before its DeferredRegister was flushed. See catalog E2/E14.");
        }
        return delegate;
    }

    /** Whether {@link #registerAs} has run. */
    public boolean isRegistered() {
        return delegate != null;
    }

    /**
     * The registry id this type was registered under, as given to
     * {@link #registerAs}. Reading it before registration is an error, not a
     * null to pass around.
     */
    public class_2960 getId() {
        if (id == null) {
            throw new IllegalStateException(
                    "AttachmentType has no id: it was used before its DeferredRegister was flushed. See catalog E2/E14.");
        }
        return id;
    }

    /**
     * The {@link AttachmentType} registered under this id, or null.
     */
    private static final Map<class_2960, AttachmentType<?>> BY_ID = new ConcurrentHashMap<>();
    /**
     * Returns null for an unknown id and for any type whose registerAs has not run yet.
     */
    public static AttachmentType<?> byId(class_2960 id) {
        return BY_ID.get(id);
    }

    /** Builder mirroring the NeoForge fluent API. */
    public static class Builder<T> {
        private final Supplier<T> initializer;
        private Codec<T> codec;
        private boolean copyOnDeath;

        private Builder(Supplier<T> initializer) {
            this.initializer = initializer;
        }

        public Builder<T> serialize(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<T> copyOnDeath() {
            this.copyOnDeath = true;
            return this;
        }

        /**
         * Returns an {@link AttachmentType} holding the configuration. It is
         * not yet a live Fabric type: that happens only when
         * {@link AttachmentType#registerAs} is called.
         */
        public AttachmentType<T> build() {
            // Every call makes a fresh instance. Building twice gives two independent types, and
            // each needs its own registerAs.
            return new AttachmentType<>(initializer, codec, copyOnDeath);
        }
    }
}
