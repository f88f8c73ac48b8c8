// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1297, Entity): plain, only the members this project uses.
package net.minecraft;

import java.util.UUID;

/** An entity: a level, a position and a UUID. */
public abstract class class_1297 {
    private final class_1937 level;
    private double x;
    private double y;
    private double z;
    private UUID uuid = UUID.randomUUID();
    /** random */
    protected final class_5819 field_5974 = class_5819.method_43047();

    protected class_1297(class_1937 level) {
        this.level = level;
    }

    /** getX */
    public double method_23317() {
        return x;
    }

    /** getY */
    public double method_23318() {
        return y;
    }

    /** getZ */
    public double method_23321() {
        return z;
    }

    /** setPos */
    public void method_5814(double x, double y, double z) {
        // Only the coordinates are stored; Minecraft's setPos also moves the bounding box and
        // block position.
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** blockPosition */
    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    /** getUUID */
    public UUID method_5667() {
        return uuid;
    }

    /** setUUID */
    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    /** level */
    public class_1937 method_37908() {
        return level;
    }

    /** getRandom */
    public class_5819 method_59922() {
        return field_5974;
    }

    /** registryAccess: the level's. */
    public class_5455 method_56673() {
        return level.method_30349();
    }

    /** isSpectator */
    public boolean method_7325() {
        return false;
    }
}
