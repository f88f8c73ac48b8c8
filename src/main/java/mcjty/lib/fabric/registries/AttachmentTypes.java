package mcjty.lib.fabric.registries;

import mcjty.lib.fabric.attachment.AttachmentType;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;

/**
 * A {@link DeferredRegister} for {@code neoforge:attachment_types}. Attachment types are not in a
 * Minecraft registry on Fabric, so each value registers itself and no {@code Holder} is produced.
 */
public class AttachmentTypes extends DeferredRegister<AttachmentType<?>> {

    AttachmentTypes(String modid) {
        super(NeoForgeRegistries.ATTACHMENT_TYPES, modid);
    }

    @Override
    protected class_2378<AttachmentType<?>> registry() {
        // This is never reached, because doRegister is overridden below without calling it.
        throw new UnsupportedOperationException("Attachment types are not in a Minecraft registry on Fabric"
              + " - they live in AttachmentRegistry. Nothing should be asking this register for a Registry.");
    }

    @Override
    protected <T extends AttachmentType<?>> class_6880.class_6883<T> doRegister(class_2960 id, T value) {
        // The null reference leaves the holder bound without a Holder. get works, but Holder
        // methods throw.
        value.registerAs(id);
        return null;
    }
}
