/*
 * Lets listeners adjust or veto a teleport before it happens. The base class keeps the entity and
 * a mutable target; setters change single coordinates, and getTarget builds a fresh vector from
 * the current values on each call, so the poster should read the target after all listeners have
 * run. Cancelability is declared here, so both subtypes inherit it; EnderPearl adds the pearl, hit
 * result and a changeable damage amount.
 */
package mcjty.lib.fabric.event.entity;

import mcjty.lib.fabric.eventbus.Event;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1684;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3222;

/**
 * Posted before an entity teleports. Listeners may change the target; the subtypes here may also
 * be cancelled, which stops the teleport.
 */
public abstract class EntityTeleportEvent extends Event {

    private final class_1297 entity;
    /**
     * Not final: listeners move the destination by setting these.
     */
    private double targetX;
    private double targetY;
    private double targetZ;

    protected EntityTeleportEvent(class_1297 entity, double targetX, double targetY, double targetZ) {
        this.entity = entity;
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetZ = targetZ;
    }

    public class_1297 getEntity() {
        return entity;
    }

    public double getTargetX() {
        return targetX;
    }

    public void setTargetX(double targetX) {
        this.targetX = targetX;
    }

    public double getTargetY() {
        return targetY;
    }

    public void setTargetY(double targetY) {
        this.targetY = targetY;
    }

    public double getTargetZ() {
        return targetZ;
    }

    public void setTargetZ(double targetZ) {
        this.targetZ = targetZ;
    }

    /**
     * A new vector on every call, so one read before a listener calls setTargetX does not show
     * that change.
     */
    public class_243 getTarget() {
        return new class_243(targetX, targetY, targetZ);
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    /** An enderman or shulker teleporting by itself. */
    public static class EnderEntity extends EntityTeleportEvent {
        /**
         * Takes class_1309, narrower than the base's class_1297, while getEntity still returns
         * class_1297.
         */
        public EnderEntity(class_1309 entity, double targetX, double targetY, double targetZ) {
            super(entity, targetX, targetY, targetZ);
        }
    }

    /** A player teleported by a thrown ender pearl; the damage dealt to the player can be changed. */
    public static class EnderPearl extends EntityTeleportEvent {
        /**
         * The same object as getEntity, kept with its narrower class_3222 type so callers need no
         * cast.
         */
        private final class_3222 player;
        private final class_1684 pearl;
        private final class_239 hitResult;
        /**
         * Mutable, so each listener may change it; the value left after posting is the last
         * listener's.
         */
        private float attackDamage;

        public EnderPearl(class_3222 player, double targetX, double targetY, double targetZ,
                          class_1684 pearl, float attackDamage, class_239 hitResult) {
            // Passes player up as the entity, so getEntity and getPlayer return the same object.
            super(player, targetX, targetY, targetZ);
            this.player = player;
            this.pearl = pearl;
            this.attackDamage = attackDamage;
            this.hitResult = hitResult;
        }

        public class_3222 getPlayer() {
            return player;
        }

        public class_1684 getPearlEntity() {
            return pearl;
        }

        public class_239 getHitResult() {
            return hitResult;
        }

        public float getAttackDamage() {
            return attackDamage;
        }

        public void setAttackDamage(float attackDamage) {
            this.attackDamage = attackDamage;
        }
    }
}
