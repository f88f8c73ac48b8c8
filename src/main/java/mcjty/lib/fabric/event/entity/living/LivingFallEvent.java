/*
 * Carries a fall's distance and damage multiplier as mutable values so listeners can reshape the
 * fall before it is handled. Only the entity is final; each listener may rewrite the two numbers,
 * and later listeners see earlier changes. Cancelling, enabled by isCancelable, skips the fall
 * handling entirely rather than zeroing the values.
 */
package mcjty.lib.fabric.event.entity.living;

import mcjty.lib.fabric.eventbus.Event;

import net.minecraft.class_1309;

/**
 * Posted before a living entity's fall is handled. Listeners may change the distance and damage
 * multiplier, or cancel to skip the fall handling.
 */
public class LivingFallEvent extends Event {

    private final class_1309 entity;
    private float distance;
    private float damageMultiplier;

    public LivingFallEvent(class_1309 entity, float distance, float damageMultiplier) {
        this.entity = entity;
        this.distance = distance;
        this.damageMultiplier = damageMultiplier;
    }

    public class_1309 getEntity() {
        return entity;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDamageMultiplier() {
        return damageMultiplier;
    }

    public void setDamageMultiplier(float damageMultiplier) {
        this.damageMultiplier = damageMultiplier;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
