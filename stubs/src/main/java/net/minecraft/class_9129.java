// Stand-in for Minecraft 1.21.1 (net.minecraft.class_9129, RegistryFriendlyByteBuf): plain, only the members this project uses.
package net.minecraft;

import io.netty.buffer.ByteBuf;

/** A {@link class_2540} that also carries the registries ids are written against. */
public class class_9129 extends class_2540 {
    private final class_5455 registryAccess;

    public class_9129(ByteBuf source, class_5455 registryAccess) {
        super(source);
        this.registryAccess = registryAccess;
    }

    /** registryAccess */
    public class_5455 method_56349() {
        return registryAccess;
    }
}
