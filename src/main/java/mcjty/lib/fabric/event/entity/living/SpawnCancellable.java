/*
 * Lets callers set and read a spawn-cancelled flag by casting a mob to this interface.
 */
package mcjty.lib.fabric.event.entity.living;

/**
 * A per-entity spawn-cancelled flag, added to mobs by a mixin.
 */
public interface SpawnCancellable {

    void mcjtylib$setSpawnCancelled(boolean cancelled);

    boolean mcjtylib$isSpawnCancelled();
}
