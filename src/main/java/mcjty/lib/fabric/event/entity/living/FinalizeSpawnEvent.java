package mcjty.lib.fabric.event.entity.living;

import net.minecraft.class_1266;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;

/**
 * Posted when a mob's spawn is finalized. Listeners may change the difficulty and spawn data,
 * or mark the spawn as cancelled on the entity.
 */
public class FinalizeSpawnEvent extends MobSpawnEvent {
    private final class_3730 spawnType;
    @Nullable
    private final Object spawner;

    /**
     * Mutable so listeners can replace it; the hooks pass the final value to the original call.
     */
    private class_1266 difficulty;
    @Nullable
    private class_1315 spawnData;

    public FinalizeSpawnEvent(class_1308 mob, class_5425 level, double x, double y, double z,
                              class_1266 difficulty, class_3730 spawnType,
                              @Nullable class_1315 spawnData, @Nullable Object spawner) {
        super(mob, level, x, y, z);
        this.difficulty = difficulty;
        this.spawnType = spawnType;
        this.spawnData = spawnData;
        this.spawner = spawner;
    }

    public class_1266 getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(class_1266 difficulty) {
        this.difficulty = difficulty;
    }

    public class_3730 getSpawnType() {
        return spawnType;
    }

    @Nullable
    public class_1315 getSpawnData() {
        return spawnData;
    }

    public void setSpawnData(@Nullable class_1315 spawnData) {
        this.spawnData = spawnData;
    }

    /** The spawner that triggered the spawn, if any. */
    @Nullable
    public Object getSpawner() {
        return spawner;
    }

    /** Marks the entity's spawn as cancelled (or not). */
    public void setSpawnCancelled(boolean cancel) {
        ((SpawnCancellable) getEntity()).mcjtylib$setSpawnCancelled(cancel);
    }

    /**
     * The entity must implement SpawnCancellable, or the cast throws ClassCastException.
     */
    public boolean isSpawnCancelled() {
        return ((SpawnCancellable) getEntity()).mcjtylib$isSpawnCancelled();
    }

    /**
     * Event cancellation is separate from the entity's spawn-cancelled flag; the hooks check only
     * isCanceled().
     */
    @Override
    public boolean isCancelable() {
        return true;
    }
}
