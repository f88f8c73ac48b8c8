/*
 * Holds what every mob spawn event shares: the mob, the level and the spawn coordinates, all fixed
 * at construction and read back through getters. Subclasses fill them through the protected
 * constructor. The class does not override isCancelable, so a subclass is cancelable only if it
 * overrides it.
 */
package mcjty.lib.fabric.event.entity.living;

import mcjty.lib.fabric.eventbus.Event;

import net.minecraft.class_1308;
import net.minecraft.class_5425;

/**
 * Base of the mob spawn events: the mob, the level it spawns in and its position.
 */
public abstract class MobSpawnEvent extends Event {

    private final class_1308 mob;
    private final class_5425 level;
    private final double x;
    private final double y;
    private final double z;

    protected MobSpawnEvent(class_1308 mob, class_5425 level, double x, double y, double z) {
        this.mob = mob;
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_1308 getEntity() {
        return mob;
    }

    public class_5425 getLevel() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
