/*
 * Hands listeners the render state for one level-rendering stage: the Stage, pose stack, camera
 * and partial tick, all fixed at construction. A listener that draws in only one stage has to
 * check getStage, because nothing else in the event tells the stages apart.
 */
package mcjty.lib.fabric.client.event;

import mcjty.lib.fabric.eventbus.Event;

import net.minecraft.class_4184;
import net.minecraft.class_4587;

/**
 * Posted on the game bus at a stage of level rendering.
 */
public class RenderLevelStageEvent extends Event {

    /** The bridged stages. */
    public enum Stage {
        AFTER_SOLID_BLOCKS,
        AFTER_TRANSLUCENT_BLOCKS
    }

    private final Stage stage;
    private final class_4587 poseStack;
    private final class_4184 camera;
    /**
     * Fraction of the current tick that has passed, used to interpolate positions between ticks.
     */
    private final float partialTick;

    public RenderLevelStageEvent(Stage stage, class_4587 poseStack, class_4184 camera, float partialTick) {
        this.stage = stage;
        this.poseStack = poseStack;
        this.camera = camera;
        this.partialTick = partialTick;
    }

    public Stage getStage() {
        return stage;
    }

    /** Never null. */
    public class_4587 getPoseStack() {
        return poseStack;
    }

    public class_4184 getCamera() {
        return camera;
    }

    public float getPartialTick() {
        return partialTick;
    }
}
