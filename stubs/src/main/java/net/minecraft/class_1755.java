// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1755, BucketItem): plain, only the members this project uses.
package net.minecraft;

/** An item that holds a fluid. */
public class class_1755 extends class_1792 {
    private final class_3611 content;

    public class_1755(class_3611 content, class_1792.class_1793 properties) {
        super(properties);
        this.content = content;
    }
}
