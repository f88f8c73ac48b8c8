// Stand-in for Fabric API (fabric-data-attachment-api-v1, AttachmentRegistry): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;
import net.minecraft.class_2960;

public final class AttachmentRegistry {

    private AttachmentRegistry() {
    }

    public static <A> Builder<A> builder() {
        return new BuilderImpl<>();
    }

    public interface Builder<A> {
        /** Saves the value with this codec. */
        Builder<A> persistent(Codec<A> codec);

        /** A player keeps the value when respawning after death; the stand-in host has no respawn. */
        Builder<A> copyOnDeath();

        /** Makes the value when none is attached yet; the stand-in host attaches nothing. */
        Builder<A> initializer(Supplier<A> initializer);

        /** Builds the type under the id. */
        AttachmentType<A> buildAndRegister(class_2960 id);
    }

    private static final class BuilderImpl<A> implements Builder<A> {
        private Codec<A> codec;

        @Override
        public Builder<A> persistent(Codec<A> codec) {
            this.codec = codec;
            return this;
        }

        @Override
        public Builder<A> copyOnDeath() {
            return this;
        }

        @Override
        public Builder<A> initializer(Supplier<A> initializer) {
            return this;
        }

        @Override
        public AttachmentType<A> buildAndRegister(class_2960 id) {
            // Each call makes a new type and records no id, so building twice under one id gives
            // two separate types; Fabric API keeps a registry and throws on a duplicate id.
            return new Type<>(id, codec);
        }
    }

    private record Type<A>(class_2960 identifier, Codec<A> persistenceCodec) implements AttachmentType<A> {
    }
}
