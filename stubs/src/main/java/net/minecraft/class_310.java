// Stand-in for Minecraft 1.21.1 (net.minecraft.class_310, Minecraft): plain, only the members this project uses.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import javax.annotation.Nullable;

/** The client: one instance, its window, player, level, font, models and resources. */
public class class_310 extends class_1255<Runnable> {
    private static class_310 instance;
    /** font */
    public final class_327 field_1772 = new class_327();
    /** player */
    @Nullable
    public class_746 field_1724;
    /** level */
    @Nullable
    public class_638 field_1687;
    private final class_1041 window = new class_1041(1L, 427, 240);
    private final class_1092 modelManager = new class_1092();
    private final class_3300 resourceManager = new class_6861(class_3264.field_14188);
    /**
     * This stub always uses this one offline profile, unlike Minecraft, which takes the profile
     * from the signed-in user.
     */
    private final GameProfile gameProfile = new GameProfile(
            UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8)), "Player");
    @Nullable
    private class_4071 overlay;

    public class_310() {
        instance = this;
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /** getConnection: the local player's connection, null outside a world. */
    @Nullable
    public class_634 method_1562() {
        return field_1724 == null ? null : field_1724.field_3944;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }

    /** getModelManager */
    public class_1092 method_1554() {
        return modelManager;
    }

    /** getResourceManager */
    public class_3300 method_1478() {
        return resourceManager;
    }

    /** getGameProfile */
    public GameProfile method_53462() {
        return gameProfile;
    }

    /** getOverlay: null while no loading overlay shows. */
    @Nullable
    public class_4071 method_18506() {
        // Nothing in this stub ever sets the overlay, so this is always null, unlike Minecraft,
        // which shows a loading overlay during resource reloads.
        return overlay;
    }
}
