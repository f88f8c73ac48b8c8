package mcjty.lib.fabric.event.entity.living;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import mcjty.lib.fabric.NeoForge;

import net.minecraft.class_1266;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;

/**
 * Static hook bodies that post {@link FinalizeSpawnEvent} around a wrapped finalize call.
 */
public final class SpawnHooks {
    private SpawnHooks() {}

    /**
     * Posts the event. Returns {@code null} when it was cancelled, otherwise the result of the
     * original call made with the event's (possibly modified) values.
     */
    @Nullable
    public static class_1315 finalizeMobSpawn(class_1308 mob, class_5425 level,
                                              class_1266 difficulty, class_3730 spawnType,
                                              @Nullable class_1315 spawnData,
                                              Operation<class_1315> original) {
        // Position comes from the mob's current coordinates, and no spawner is passed.
        FinalizeSpawnEvent event = NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(mob, level,
                mob.method_23317(), mob.method_23318(), mob.method_23321(), difficulty, spawnType, spawnData, null));
        // On cancel, the original finalize is skipped entirely and the caller gets null instead of
        // spawn data.
        if (event.isCanceled()) {
            return null;
        }
        // Spawn type has no setter on the event, so it is always the value passed in.
        return original.call(mob, level, event.getDifficulty(), event.getSpawnType(), event.getSpawnData());
    }

    /**
     * Posts the event for spawner-driven spawns. If not cancelled and finalizing was requested,
     * runs the original call with the event's values.
     */
    public static void finalizeMobSpawnSpawner(class_1308 mob, class_5425 level,
                                               class_1266 difficulty, class_3730 spawnType,
                                               Object spawner, boolean realSpawn,
                                               @Nullable Operation<class_1315> original) {
        // Spawn data starts as null here, though listeners may set it.
        FinalizeSpawnEvent event = NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(mob, level,
                mob.method_23317(), mob.method_23318(), mob.method_23321(), difficulty, spawnType, null, spawner));
        // The event is posted even when realSpawn is false or original is null; only the finalize
        // call is skipped. Its result is discarded.
        if (!event.isCanceled() && realSpawn && original != null) {
            original.call(mob, level, event.getDifficulty(), event.getSpawnType(), event.getSpawnData());
        }
    }
}
