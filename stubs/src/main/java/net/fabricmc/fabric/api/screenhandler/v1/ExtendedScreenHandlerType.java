// Stand-in for Fabric API (fabric-screen-handler-api-v1, ExtendedScreenHandlerType): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * A menu type whose client side is built from extra data the server sends when the menu opens: the
 * data from {@link ExtendedScreenHandlerFactory#getScreenOpeningData} goes through the codec and is
 * handed to {@link #create(int, class_1661, Object)}.
 */
public class ExtendedScreenHandlerType<T extends class_1703, D> extends class_3917<T> {

    private final ExtendedFactory<T, D> factory;
    private final class_9139<? super class_9129, D> packetCodec;

    public ExtendedScreenHandlerType(ExtendedFactory<T, D> factory, class_9139<? super class_9129, D> packetCodec) {
        // The two-argument create of class_3917 is not overridden here; Fabric API overrides it to
        // throw UnsupportedOperationException.
        super(null, null);
        this.factory = factory;
        this.packetCodec = packetCodec;
    }

    /** Builds the client-side menu from the decoded opening data. */
    public T create(int syncId, class_1661 inventory, D data) {
        return factory.create(syncId, inventory, data);
    }

    public class_9139<? super class_9129, D> getPacketCodec() {
        return packetCodec;
    }

    @FunctionalInterface
    public interface ExtendedFactory<T extends class_1703, D> {
        T create(int syncId, class_1661 inventory, D data);
    }
}
