package mcjty.lib.fabric.registries;

import mcjty.lib.fabric.attachment.AttachmentType;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

/**
 * Registry keys for registries that exist only on NeoForge.
 */
public final class NeoForgeRegistries {

    private NeoForgeRegistries() {
    }

    /**
     * This is only a key, with no Minecraft registry behind it. DeferredRegister.create compares
     * against it to choose AttachmentTypes.
     */
    public static final class_5321<class_2378<AttachmentType<?>>> ATTACHMENT_TYPES =
          class_5321.method_29180(class_2960.method_60655("neoforge", "attachment_types"));

    // The same keys under the nested name.
    public static final class Keys {
        private Keys() {
        }

        /**
         * It is the same instance, so equality checks pass whichever name a caller uses.
         */
        public static final class_5321<class_2378<AttachmentType<?>>> ATTACHMENT_TYPES = NeoForgeRegistries.ATTACHMENT_TYPES;
    }
}
