/*
 * Adds a boolean field and its accessor pair to every class_1308 through SpawnCancellable.
 */
package mcjty.lib.fabric.mixin;

import mcjty.lib.fabric.event.entity.living.SpawnCancellable;

import net.minecraft.class_1308;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Gives every mob the spawn-cancelled flag that {@code FinalizeSpawnEvent} sets. Only the
 * world-generation region mixin reads it; the spawn hooks check only {@code isCanceled()}.
 */
@Mixin(class_1308.class)
public abstract class MobSpawnCancellableMixin implements SpawnCancellable {

    @Unique
    private boolean mcjtylib$spawnCancelled;

    @Override
    public void mcjtylib$setSpawnCancelled(boolean cancelled) {
        mcjtylib$spawnCancelled = cancelled;
    }

    @Override
    public boolean mcjtylib$isSpawnCancelled() {
        return mcjtylib$spawnCancelled;
    }
}
