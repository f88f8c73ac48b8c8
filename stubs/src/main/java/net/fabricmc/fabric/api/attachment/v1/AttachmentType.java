// Stand-in for Fabric API (fabric-data-attachment-api-v1, AttachmentType): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.attachment.v1;

import javax.annotation.Nullable;

import com.mojang.serialization.Codec;
import net.minecraft.class_2960;

/** A registered kind of data that can be attached to game objects. */
public interface AttachmentType<A> {

    class_2960 identifier();

    /** The codec that saves the value, or null when it is not saved. */
    @Nullable
    Codec<A> persistenceCodec();
}
