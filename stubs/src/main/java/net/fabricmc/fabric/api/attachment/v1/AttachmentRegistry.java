// Stand-in for Fabric API (fabric-data-attachment-api-v1, AttachmentRegistry): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.mojang.serialization.Codec;
import net.minecraft.class_2960;

public final class AttachmentRegistry {

    private static final Logger LOGGER = LogManager.getLogger("fabric-data-attachment-api-v1");
    private static final Map<class_2960, AttachmentType<?>> TYPES = new ConcurrentHashMap<>();

    private AttachmentRegistry() {
    }

    public static <A> Builder<A> builder() {
        return new BuilderImpl<>();
    }

    public interface Builder<A> {
        /** Saves the value with this codec. */
        Builder<A> persistent(Codec<A> codec);

        /** A player keeps the value when respawning after death. */
        Builder<A> copyOnDeath();

        Builder<A> initializer(Supplier<A> initializer);

        /** Builds the type and registers it under the id; a second type with the same id replaces the first, with a warning. */
        AttachmentType<A> buildAndRegister(class_2960 id);
    }

    private static final class BuilderImpl<A> implements Builder<A> {
        private Codec<A> codec;
        private boolean copyOnDeath;
        private Supplier<A> initializer;

        @Override
        public Builder<A> persistent(Codec<A> codec) {
            this.codec = Objects.requireNonNull(codec, "codec");
            return this;
        }

        @Override
        public Builder<A> copyOnDeath() {
            this.copyOnDeath = true;
            return this;
        }

        @Override
        public Builder<A> initializer(Supplier<A> initializer) {
            this.initializer = Objects.requireNonNull(initializer, "initializer");
            return this;
        }

        @Override
        public AttachmentType<A> buildAndRegister(class_2960 id) {
            Objects.requireNonNull(id, "identifier");
            AttachmentType<A> type = new Type<>(id, codec, initializer, copyOnDeath);
            if (TYPES.put(id, type) != null) {
                LOGGER.warn("Encountered duplicate type registration for id {}", id);
            }
            return type;
        }
    }

    private record Type<A>(class_2960 identifier, Codec<A> persistenceCodec, Supplier<A> initializer, boolean copyOnDeath)
            implements AttachmentType<A> {
    }
}
