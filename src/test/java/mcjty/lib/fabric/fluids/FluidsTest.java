/*
 * Covers the FluidStack value type and its save formats, then the bridges to Fabric's transfer
 * API. A stack carrying the registered LEVEL component is round-tripped through NBT, the optional
 * codec and the network codec. A simple Tank adapted by FluidHandlerStorage shows droplet to
 * millibucket truncation and how an aborted transaction restores the tank. FluidUtil and
 * ItemFluidHandler are then checked against bucket items and an item whose storage is backed by a
 * Tank.
 */
package mcjty.lib.fabric.fluids;

import com.mojang.serialization.Codec;
import io.netty.buffer.Unpooled;
import mcjty.lib.fabric.capabilities.FluidHandlerStorage;
import mcjty.lib.fabric.fluids.capability.IFluidHandler;
import mcjty.lib.fabric.fluids.capability.IFluidHandlerItem;
import mcjty.lib.fabric.fluids.capability.IRestorableFluidHandler;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2960;
import net.minecraft.class_3612;
import net.minecraft.class_5455;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class FluidsTest {

    /**
     * Registered with both a persistent codec and a network codec, which the NBT and stream round
     * trips need. The registration happens once, when the class initialises.
     */
    static final class_9331<Integer> LEVEL = class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("ft", "level"),
            class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57882(class_9135.field_48550).method_57880());
    static final class_5455 ACCESS = class_5455.method_40302(class_7923.field_41167);
    static final FluidVariant WATER = FluidVariant.of(class_3612.field_15910);

    /** One 1000 mB tank; changes its stack in place. */
    static class Tank implements IFluidHandler {
        /**
         * Holds one FluidStack instance that grow and shrink change in place; an empty tank
         * instead stores a new copy on its first real fill.
         */
        FluidStack fluid = FluidStack.EMPTY;

        public int getTanks() { return 1; }
        public FluidStack getFluidInTank(int t) { return fluid; }
        public int getTankCapacity(int t) { return 1000; }
        public boolean isFluidValid(int t, FluidStack s) { return true; }

        public int fill(FluidStack r, FluidAction a) {
            // An empty tank accepts any fluid; a filled one refuses a different fluid, or the same
            // fluid with different components.
            if (!fluid.isEmpty() && !FluidStack.isSameFluidSameComponents(fluid, r)) return 0;
            // With 100 mB stored and a 300 mB request, n = min(900, 300) = 300; a simulated fill
            // returns the same n without changing anything.
            int n = Math.min(1000 - fluid.getAmount(), r.getAmount());
            if (a.execute() && fluid.isEmpty()) fluid = r.copyWithAmount(n);
            else if (a.execute()) fluid.grow(n);
            return n;
        }

        public FluidStack drain(FluidStack r, FluidAction a) {
            return FluidStack.isSameFluidSameComponents(fluid, r) ? drain(r.getAmount(), a) : FluidStack.EMPTY;
        }

        public FluidStack drain(int max, FluidAction a) {
            // Returns at most what is stored; with 100 stored, a request for 50 gives a stack of
            // 50 and leaves 50.
            FluidStack out = fluid.copyWithAmount(Math.min(max, fluid.getAmount()));
            if (a.execute() && !out.isEmpty()) fluid.shrink(out.getAmount());
            return out;
        }
    }

    // Job 12: a stack with components round-trips through the NBT and network codecs; empty stays EMPTY.
    @Test
    void job() {
        FluidStack water = new FluidStack(class_3612.field_15910, 250);
        // set returns the previous value, which is null because the stack had no LEVEL yet.
        assertNull(water.set(LEVEL, 3));
        class_2520 tag = water.save(ACCESS);
        FluidStack back = FluidStack.parse(ACCESS, tag).orElseThrow();
        assertEquals(water, back);
        // Saving and parsing the empty stack gives back the EMPTY instance itself, not just an
        // equal stack.
        assertSame(FluidStack.EMPTY, FluidStack.parseOptional(ACCESS, (class_2487) FluidStack.EMPTY.saveOptional(ACCESS)));
        class_2520 optional = FluidStack.OPTIONAL_CODEC.encodeStart(class_2509.field_11560, water).getOrThrow();
        assertEquals(water, FluidStack.OPTIONAL_CODEC.parse(class_2509.field_11560, optional).getOrThrow());
        class_2520 none = FluidStack.OPTIONAL_CODEC.encodeStart(class_2509.field_11560, FluidStack.EMPTY).getOrThrow();
        assertSame(FluidStack.EMPTY, FluidStack.OPTIONAL_CODEC.parse(class_2509.field_11560, none).getOrThrow());

        class_9129 buf = new class_9129(Unpooled.buffer(), ACCESS);
        FluidStack.STREAM_CODEC.encode(buf, water);
        // A zero amount is written as an empty stack, so the second decode is EMPTY while the
        // third keeps lava at 7.
        FluidStack.STREAM_CODEC.encode(buf, new FluidStack(class_3612.field_15908, 0));
        FluidStack.STREAM_CODEC.encode(buf, new FluidStack(class_3612.field_15908, 7));
        FluidStack net = FluidStack.STREAM_CODEC.decode(buf);
        assertEquals(water, net);
        assertSame(FluidStack.EMPTY, FluidStack.STREAM_CODEC.decode(buf));
        assertEquals(new FluidStack(class_3612.field_15908, 7), FluidStack.STREAM_CODEC.decode(buf));
        // All three stacks were read back and no bytes are left over.
        assertEquals(0, buf.readableBytes());
    }

    // Amounts, components and the mB/droplet conversion (truncation, saturation).
    @Test
    void amountsComponentsUnits() {
        FluidStack lava = new FluidStack(class_3612.field_15908, 10);
        // Shrinking to zero makes the stack empty, reporting amount 0 and fluid
        // class_3612.field_15906, and its copy is the EMPTY instance.
        lava.shrink(10);
        assertTrue(lava.isEmpty());
        assertEquals(0, lava.getAmount());
        assertSame(class_3612.field_15906, lava.getFluid());
        assertSame(FluidStack.EMPTY, lava.copy());
        // EMPTY is shared, so changing its amount or its components throws.
        assertThrows(UnsupportedOperationException.class, () -> FluidStack.EMPTY.setAmount(5));
        assertThrows(UnsupportedOperationException.class, () -> FluidStack.EMPTY.set(LEVEL, 1));

        FluidStack water = new FluidStack(class_3612.field_15910, 100);
        // With no LEVEL yet, the default 1 is passed to the function, giving 1 + 4 = 5; null is
        // the previous value.
        assertNull(water.update(LEVEL, 1, v -> v + 4));
        assertEquals(5, water.get(LEVEL));
        assertEquals(5, water.remove(LEVEL));
        assertFalse(water.has(LEVEL));
        // Equality includes components, so once LEVEL is removed the stack equals a plain 100 mB
        // water stack.
        assertEquals(new FluidStack(class_3612.field_15910, 100), water);

        // 81 droplets make one mB, and 80 truncates to 0.
        assertEquals(0, FluidType.dropletsToMb(80));
        // Too many droplets for an int are capped at Integer.MAX_VALUE rather than wrapped.
        assertEquals(Integer.MAX_VALUE, FluidType.dropletsToMb(Long.MAX_VALUE));
        // The multiplication is done in long, so the largest int amount does not overflow.
        assertEquals(81L * Integer.MAX_VALUE, FluidType.mbToDroplets(Integer.MAX_VALUE));
    }

    // A tank exposed as a Storage: droplets truncate to mB, an abort restores it (drain+refill, or restoreTank when offered).
    @Test
    void storageRollback() {
        Tank tank = new Tank();
        tank.fluid = new FluidStack(class_3612.field_15910, 100);
        FluidHandlerStorage storage = FluidHandlerStorage.of(tank);
        try (Transaction tx = Transaction.openOuter()) {
            // 80 droplets truncate to 0 mB, so nothing is inserted.
            assertEquals(0, storage.insert(WATER, 80, tx));
            // 24340 droplets truncate to 300 mB, and the reply is 24300 droplets; the tank goes
            // from 100 to 400.
            assertEquals(81 * 300, storage.insert(WATER, 81 * 300 + 40, tx));
            // 4050 droplets is exactly 50 mB, leaving 350.
            assertEquals(81 * 50, storage.extract(WATER, 81 * 50, tx));
            assertEquals(350, tank.fluid.getAmount());
        }
        // No commit, so the abort restores the tank: it is equal to the 100 mB it started with.
        assertEquals(new FluidStack(class_3612.field_15910, 100), tank.fluid);

        // Two tanks, each with its own fluid: a drain by amount takes the first one only.
        Tank water = new Tank(), lava = new Tank();
        water.fluid = new FluidStack(class_3612.field_15910, 100);
        lava.fluid = new FluidStack(class_3612.field_15908, 100);
        // Fills water first and drains whichever tank is first and not empty; the fluid field
        // inherited from Tank is unused here.
        IFluidHandler two = new Tank() {
            public int getTanks() { return 2; }
            public FluidStack getFluidInTank(int t) { return t == 0 ? water.fluid : lava.fluid; }
            public int fill(FluidStack r, FluidAction a) { int n = water.fill(r, a); return n > 0 ? n : lava.fill(r, a); }
            public FluidStack drain(int max, FluidAction a) { return water.fluid.isEmpty() ? lava.drain(max, a) : water.drain(max, a); }
        };
        try (Transaction tx = Transaction.openOuter()) {
            assertEquals(81 * 50, FluidHandlerStorage.of(two).insert(WATER, 81 * 50, tx));
        }
        // The 50 mB went into the water tank, and the abort took it back out of that tank, leaving
        // lava untouched.
        assertEquals(new FluidStack(class_3612.field_15910, 100), water.fluid);
        assertEquals(new FluidStack(class_3612.field_15908, 100), lava.fluid);

        class RTank extends Tank implements IRestorableFluidHandler {
            int restores;

            /**
             * Counts each call and puts the given contents back directly in place of a drain.
             */
            public void restoreTank(int t, FluidStack contents) {
                restores++;
                fluid = contents;
            }
        }
        RTank restorable = new RTank();
        try (Transaction tx = Transaction.openOuter()) {
            // 5000 mB are offered, but the capacity of 1000 gives 81 * 1000 droplets.
            assertEquals(81 * 1000, FluidHandlerStorage.of(restorable).insert(WATER, 81 * 5000, tx));
        }
        assertTrue(restorable.fluid.isEmpty());
        // The abort used one restoreTank call to put back the empty contents.
        assertEquals(1, restorable.restores);
    }

    // FluidUtil and ItemFluidHandler over bucket items: contents read, fill/drain swap the container, simulate changes nothing.
    @Test
    void itemContainers() {
        // Stacks of class_1802.field_8187 read as 1000 mB of lava, and class_1802.field_8600
        // offers no fluid handler.
        assertEquals(new FluidStack(class_3612.field_15908, 1000), FluidUtil.getFluidContained(new class_1799(class_1802.field_8187)).orElseThrow());
        assertTrue(FluidUtil.getFluidHandler(new class_1799(class_1802.field_8600)).isEmpty());
        IFluidHandlerItem bucket = FluidUtil.getFluidHandler(new class_1799(class_1802.field_8550)).orElseThrow();
        FluidStack water = new FluidStack(class_3612.field_15910, 1000);
        // The container takes only a full 1000 mB; 999 is refused outright rather than partly
        // filled.
        assertEquals(0, bucket.fill(water.copyWithAmount(999), IFluidHandler.FluidAction.EXECUTE));
        // A simulated fill reports 1000 but leaves the container item unchanged.
        assertEquals(1000, bucket.fill(water, IFluidHandler.FluidAction.SIMULATE));
        assertSame(class_1802.field_8550, bucket.getContainer().method_7909());
        assertEquals(1000, bucket.fill(water, IFluidHandler.FluidAction.EXECUTE));
        // An executed fill swaps the container item; draining 5000 then returns only the 1000 held
        // and swaps it back.
        assertSame(class_1802.field_8705, bucket.getContainer().method_7909());
        assertEquals(water, bucket.drain(5000, IFluidHandler.FluidAction.EXECUTE));
        assertSame(class_1802.field_8550, bucket.getContainer().method_7909());
    }

    // An item's fluid keeps its components when read, and a drain by amount matches them.
    @Test
    void itemFluidComponents() {
        Tank tank = new Tank();
        tank.fluid = new FluidStack(class_3612.field_15910, 500);
        tank.fluid.set(LEVEL, 300);
        // The registration is global, and every stack of class_1802.field_8279 reads and drains
        // this one Tank.
        FluidStorage.ITEM.registerForItems((stack, context) -> FluidHandlerStorage.of(tank), class_1802.field_8279);
        class_1799 apple = new class_1799(class_1802.field_8279);
        // The contents read back carry the LEVEL component with 300, matching the tank's copy.
        assertEquals(tank.fluid.copy(), FluidUtil.getFluidContained(apple).orElseThrow());
        // The drain by amount matches the component-bearing fluid, so 100 of the 500 is taken,
        // leaving 400.
        assertEquals(100, new ItemFluidHandler(apple).drain(100, IFluidHandler.FluidAction.EXECUTE).getAmount());
        assertEquals(400, tank.fluid.getAmount());
    }
}
