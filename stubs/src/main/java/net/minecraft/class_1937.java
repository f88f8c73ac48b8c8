// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1937, Level): plain, only the members this project uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.server.MinecraftServer;

/** A level: block states (air where none is set) and block entities, kept per position. */
public abstract class class_1937 implements class_1936 {
    /** isClientSide */
    public final boolean field_9236;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    protected class_1937(boolean isClientSide) {
        this.field_9236 = isClientSide;
    }

    /** registryAccess */
    public abstract class_5455 method_30349();

    /** getServer: null on the client. */
    @Nullable
    public MinecraftServer method_8503() {
        return null;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    /** getFluidState: the stand-in has no fluid blocks, so always the empty fluid. */
    @Override
    public class_3610 method_8316(class_2338 pos) {
        return new class_3610(class_3612.field_15906);
    }

    /** getBlockEntity */
    @Nullable
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** setBlock: a changed state drops the old block entity and makes the new block's one, if it has one. */
    @Override
    public boolean method_30092(class_2338 pos, class_2680 state, int flags, int recursionLeft) {
        // Ignores flags, recursionLeft and build height; the game returns false outside the build
        // height.
        class_2338 key = pos.method_10062();
        class_2680 old = state.method_26215() ? blocks.remove(key) : blocks.put(key, state);
        if ((old != null ? old : class_2246.field_10124.method_9564()) == state) {
            return false;
        }
        blockEntities.remove(key);
        if (state.method_31709()) {
            class_2586 blockEntity = ((class_2343) state.method_26204()).method_10123(key, state);
            if (blockEntity != null) {
                blockEntities.put(key, blockEntity);
            }
        }
        return true;
    }

    @Override
    public class_1266 method_8404(class_2338 pos) {
        // A fixed value for any position, unlike the game, which derives it from difficulty, time
        // and chunk inhabited time.
        return new class_1266();
    }

    /** playSound: the stand-in has no sound output. */
    public void method_43128(@Nullable class_1657 player, double x, double y, double z, class_3414 sound,
                             class_3419 source, float volume, float pitch) {
    }
}
