// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3966, EntityHitResult): plain, only the members this project uses.
package net.minecraft;

/** A hit on an entity. */
public class class_3966 extends class_239 {
    private final class_1297 entity;

    public class_3966(class_1297 entity) {
        super(new class_243(entity.method_23317(), entity.method_23318(), entity.method_23321()));
        this.entity = entity;
    }
}
