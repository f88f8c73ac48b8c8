// Stand-in for Minecraft 1.21.1 (net.minecraft.class_239, HitResult): plain, only the members this project uses.
package net.minecraft;

/** Where a ray or projectile hit. */
public abstract class class_239 {
    /** location */
    protected final class_243 field_1329;

    protected class_239(class_243 location) {
        this.field_1329 = location;
    }
}
