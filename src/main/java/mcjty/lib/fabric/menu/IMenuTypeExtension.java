package mcjty.lib.fabric.menu;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3917;

/**
 * The {@code net.neoforged.neoforge.common.extensions.IMenuTypeExtension} equivalent, so mod code
 * keeps the NeoForge call shape {@code IMenuTypeExtension.create((windowId, inv, data) -> ...)}.
 */
public final class IMenuTypeExtension {

    private IMenuTypeExtension() {
    }

    public static <T extends class_1703> class_3917<T> create(IContainerFactory<T> factory) {
        // The client decodes MenuExtraData with STREAM_CODEC and rebuilds a buffer with
        // inv.field_7546.method_56673(), so the factory reads exactly what openMenu wrote.
        return new ExtendedScreenHandlerType<>(
                (int windowId, class_1661 inv, MenuExtraData data) -> factory.create(windowId, inv, data.toBuf(inv.field_7546.method_56673())),
                MenuExtraData.STREAM_CODEC);
    }
}
