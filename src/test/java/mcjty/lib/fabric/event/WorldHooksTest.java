/*
 * Exercises the world hooks without a running game. Spawn finalisation goes through SpawnHooks
 * with a recording Operation. Block placement goes through a hand-written copy of what the
 * place-capture mixins do. The redstone, enderman and sneak-use mixin handlers are called by
 * reflection. Last, deferred item holders are matched against stacks. Every test shares the static
 * LEVEL and the global NeoForge.EVENT_BUS. Listeners are never removed, so each one added stays
 * active for the tests that run after it.
 */
package mcjty.lib.fabric.event;

import static org.junit.jupiter.api.Assertions.*;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mojang.serialization.Codec;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import mcjty.lib.fabric.NeoForge;
import mcjty.lib.fabric.block.IRedstoneConnectable;
import mcjty.lib.fabric.event.entity.EntityTeleportEvent;
import mcjty.lib.fabric.event.entity.living.FinalizeSpawnEvent;
import mcjty.lib.fabric.event.entity.living.SpawnCancellable;
import mcjty.lib.fabric.event.entity.living.SpawnHooks;
import mcjty.lib.fabric.event.level.BlockEvent;
import mcjty.lib.fabric.event.level.PlaceCapture;
import mcjty.lib.fabric.items.IItemExtension;
import mcjty.lib.fabric.mixin.EnderManTeleportMixin;
import mcjty.lib.fabric.mixin.ItemStackMixin;
import mcjty.lib.fabric.mixin.MobSpawnCancellableMixin;
import mcjty.lib.fabric.mixin.RedStoneWireBlockMixin;
import mcjty.lib.fabric.mixin.SneakBypassUseMixin;
import mcjty.lib.fabric.registries.DeferredHolderMatch;
import mcjty.lib.fabric.registries.DeferredItem;
import mcjty.lib.fabric.registries.DeferredRegister;

import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_1560;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2773;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_9331;
import net.minecraft.class_9335;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class WorldHooksTest {

    /**
     * One server level shared by all tests and by every Mob; blocks placed in it persist between
     * tests.
     */
    static final class_3218 LEVEL = new MinecraftServer().method_30002();
    /**
     * An Integer component built with only a persistent codec and not put in any registry; it
     * serves as a counter on stacks.
     */
    static final class_9331<Integer> WEAR = class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57880();

    /** A mob with the spawn-cancelled flag, as MobSpawnCancellableMixin gives every mob. */
    static final class Mob extends class_1308 implements SpawnCancellable {
        /**
         * Set through the SpawnCancellable hook and read directly by the spawn test to see whether
         * a cancel flagged the mob.
         */
        boolean cancelled;

        Mob() {
            super(LEVEL);
        }

        public void mcjtylib$setSpawnCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }

        public boolean mcjtylib$isSpawnCancelled() {
            return cancelled;
        }
    }

    static final class Wire extends class_2248 implements IRedstoneConnectable {
        Wire() {
            super(class_4970.class_2251.method_9637());
        }

        /**
         * Answers true for class_2350.field_11039 alone, so among identical Wire blocks only the
         * side the handler passes decides the outcome.
         */
        public boolean canConnectRedstone(class_2680 state, class_1922 level, class_2338 pos, class_2350 side) {
            return side == class_2350.field_11039;
        }
    }

    static final class Wrench extends class_1792 implements IItemExtension {
        Wrench() {
            super(new class_1792.class_1793());
        }

        /**
         * Always true, so whether the sneak-use handler bypasses depends only on its other inputs.
         */
        public boolean doesSneakBypassUse(class_1799 stack, class_1937 level, class_2338 pos, class_1657 player) {
            return true;
        }
    }

    /**
     * A stack of a fresh, unregistered item with no special behaviour, used as an ordinary stack.
     */
    static class_1799 stack() {
        return new class_1799(new class_1792(new class_1792.class_1793()));
    }

    // Calls a mixin's handler method as its injection does.
    static Object call(Object mixin, String name, Object... args) throws ReflectiveOperationException {
        // Walks from the runtime class up through its superclasses and invokes the first declared
        // method whose name matches, so overloads are not told apart. This reaches handlers
        // declared in the mixin class itself behind the anonymous subclasses used below.
        for (Class<?> type = mixin.getClass(); ; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(name)) {
                    // Needed because handler methods need not be public.
                    method.setAccessible(true);
                    return method.invoke(mixin, args);
                }
            }
        }
    }

    // Job 21: FinalizeSpawnEvent: cancel skips the finalize and flags the mob; changed values reach the original call.
    @Test
    void finalizeSpawnCancelAndChanges() {
        class_1266 harder = new class_1266();
        class_1315 data = new class_1315() {
        };
        List<Object[]> calls = new ArrayList<>();
        // List.add always returns true, so the operation records its arguments and always hands
        // back data.
        Operation<class_1315> original = args -> calls.add(args) ? data : null;
        NeoForge.EVENT_BUS.addListener(FinalizeSpawnEvent.class, event -> {
            // The decision is keyed on X, so the unmoved first mob passes while the mob moved to X
            // -1 is cancelled and flagged.
            event.setCanceled(event.getX() < 0);
            event.setSpawnCancelled(event.getX() < 0);
            event.setDifficulty(harder);
        });
        Mob mob = new Mob();
        assertSame(data, SpawnHooks.finalizeMobSpawn(mob, LEVEL, new class_1266(), class_3730.field_16469, data, original));
        // Argument index 2 is the difficulty, and it is the listener's replacement, not the one
        // passed in.
        assertSame(harder, calls.get(0)[2]);
        SpawnHooks.finalizeMobSpawnSpawner(mob, LEVEL, new class_1266(), class_3730.field_47245, "spawner", false, original);
        // Still one recorded call: with this mob and the flag false, the spawner form did not
        // reach original.
        assertEquals(1, calls.size());

        Mob cancelled = new Mob();
        cancelled.method_5814(-1, 0, 0);
        // The cancelled finalize returns null without calling original, and the spawner form below
        // does not call it either.
        assertNull(SpawnHooks.finalizeMobSpawn(cancelled, LEVEL, new class_1266(), class_3730.field_16469, null, original));
        SpawnHooks.finalizeMobSpawnSpawner(cancelled, LEVEL, new class_1266(), class_3730.field_16469, "spawner", true, original);
        assertEquals(1, calls.size());
        assertTrue(cancelled.cancelled);
    }

    /** What the two place-capture mixins do around a use on a block: record the writes, then post. */
    static class_1269 place(class_1838 context, class_2680 state, class_2338... positions) {
        // The capture is opened before any write, so every change between begin and end can be
        // undone.
        PlaceCapture.Capture capture = PlaceCapture.begin(LEVEL, context.method_8041());
        for (class_2338 pos : positions) {
            class_2680 old = LEVEL.method_8320(pos);
            // Flag 3 is the update flag; a write is recorded, with its previous state, only if the
            // set call reports a change.
            if (LEVEL.method_8652(pos, state, 3)) {
                PlaceCapture.active(LEVEL).record(pos, old, 3);
            }
        }
        // The item use and the WEAR increment happen inside the capture, so a cancelled post also
        // rolls these back.
        context.method_8041().method_7934(1);
        class_9335 components = (class_9335) context.method_8041().method_57353();
        components.method_57938(WEAR, components.method_57829(WEAR) + 1);
        // The capture is closed before posting; the test below checks that no capture stays active
        // afterwards.
        PlaceCapture.end(capture);
        // Returns the result passed in when no listener cancels, and the class_1269.field_5814
        // result after a cancel and rollback.
        return PlaceCapture.post(capture, context, context.method_8041(), class_1269.field_5812);
    }

    // Job 21: a place posts EntityPlaceEvent (one position) or EntityMultiPlaceEvent; cancel rolls back blocks and item.
    @Test
    void placeEventsAndRollback() {
        class_2680 stone = class_2246.field_10340.method_9564();
        class_2680 base = new Wire().method_9564();
        class_2338 pos = new class_2338(5, 1, 5);
        class_2338 other = new class_2338(9, 9, 9);
        // The Wire placed below pos is what the place event reports as the block placed against.
        LEVEL.method_8652(pos.method_10093(class_2350.field_11033), base, 3);
        LEVEL.method_8652(other, base, 3);
        class_1799 stack = stack();
        // Four items and WEAR 1, so each place can be traced: the first leaves 3 items and WEAR 2.
        stack.method_7939(4);
        ((class_9335) stack.method_57353()).method_57938(WEAR, 1);
        class_1838 context = new class_1838(LEVEL, null, class_1268.field_5808, stack,
                new class_3965(new class_243(5, 1, 5), class_2350.field_11036, pos, false));
        List<BlockEvent.EntityPlaceEvent> placed = new ArrayList<>();
        NeoForge.EVENT_BUS.addListener(BlockEvent.EntityPlaceEvent.class, placed::add);
        // Every multi-place event is cancelled, so only the single-position place is allowed to go
        // through.
        NeoForge.EVENT_BUS.addListener(BlockEvent.EntityMultiPlaceEvent.class, event -> event.setCanceled(true));

        assertEquals(class_1269.field_5812, place(context, stone, pos));
        assertEquals(pos, placed.get(0).getPos());
        assertSame(stone, placed.get(0).getPlacedBlock());
        assertSame(base, placed.get(0).getPlacedAgainst());
        assertEquals(3, stack.method_7947());

        // Two positions post EntityMultiPlaceEvent, which is cancelled. Both blocks are restored,
        // the count stays 3 instead of 2, and WEAR stays 2 instead of 3.
        assertEquals(class_1269.field_5814, place(context, class_2246.field_10124.method_9564(), other, pos));
        assertSame(base, LEVEL.method_8320(other));
        assertSame(stone, LEVEL.method_8320(pos));
        assertEquals(3, stack.method_7947());
        assertEquals(2, stack.method_57353().method_57829(WEAR));
        // The multi-place post did not reach the EntityPlaceEvent listener, because dispatch goes
        // by exact class.
        assertEquals(1, placed.size());
        assertNull(PlaceCapture.active(LEVEL));
    }

    // Job 21: the redstone-wire, enderman-teleport and sneak-use mixin handlers, called as injected.
    @Test
    void mixinHandlers() throws ReflectiveOperationException {
        class_2338 pos = new class_2338(0, 70, 0);
        LEVEL.method_8652(pos.method_10093(class_2350.field_11034), new Wire().method_9564(), 3);
        LEVEL.method_8652(pos.method_10093(class_2350.field_11043), new Wire().method_9564(), 3);
        // Built as cancellable, so the handler can set a return value, which also cancels the
        // callback.
        CallbackInfoReturnable<class_2773> east = new CallbackInfoReturnable<>("method_27841", true);
        CallbackInfoReturnable<class_2773> north = new CallbackInfoReturnable<>("method_27841", true);
        call(new RedStoneWireBlockMixin(), "mcjtylib$connectToModBlocks", LEVEL, pos, class_2350.field_11034, false, east);
        call(new RedStoneWireBlockMixin(), "mcjtylib$connectToModBlocks", LEVEL, pos, class_2350.field_11043, false, north);
        // For east the handler set class_2773.field_12689. For north it left the callback
        // uncancelled, so the injected method would go on as normal.
        assertEquals(class_2773.field_12689, east.getReturnValue());
        assertFalse(north.isCancelled());

        NeoForge.EVENT_BUS.addListener(EntityTeleportEvent.EnderEntity.class, event -> {
            event.setCanceled(event.getTargetX() < 0);
            // Every teleport that is allowed has its Y changed to 99 before the original operation
            // runs.
            event.setTargetY(99);
        });
        List<Object[]> moves = new ArrayList<>();
        // Records the arguments and returns true, since List.add does.
        Operation<Boolean> teleport = moves::add;
        EnderManTeleportMixin enderman = new EnderManTeleportMixin() {
        };
        class_1560 entity = new class_1560(LEVEL);
        // The receiver is argument 0, so index 2 of the recorded arguments is Y, which now holds
        // 99.0 instead of 2.0.
        assertEquals(true, call(enderman, "mcjtylib$postEnderTeleport", entity, 1.0, 2.0, 3.0, true, teleport));
        // A negative X is cancelled: the result is false and the operation is never called, so
        // moves keeps its single entry.
        assertEquals(false, call(enderman, "mcjtylib$postEnderTeleport", entity, -1.0, 2.0, 3.0, true, teleport));
        assertEquals(1, moves.size());
        assertEquals(99.0, moves.get(0)[2]);

        class_3222 player = new class_3222(LEVEL.method_8503(), LEVEL, new com.mojang.authlib.GameProfile(null, "p"));
        // A Wrench, whose doesSneakBypassUse is always true, goes in the class_1268.field_5808
        // hand.
        player.method_6122(class_1268.field_5808, new class_1799(new Wrench()));
        SneakBypassUseMixin gameMode = new SneakBypassUseMixin() {
        };
        // The arguments are fixed once here, including the stack read from the player, so the
        // change after the second hand is filled must come from the handler reading the player
        // itself.
        Object[] use = {true, player, LEVEL, player.method_6047(), class_1268.field_5808,
                new class_3965(new class_243(0, 0, 0), class_2350.field_11036, pos, false)};
        assertEquals(false, call(gameMode, "mcjtylib$sneakBypassUse", use));
        player.method_6122(class_1268.field_5810, stack());
        assertEquals(true, call(gameMode, "mcjtylib$sneakBypassUse", use));
        // With a false first argument the result is false, even with both hands filled.
        use[0] = false;
        assertEquals(false, call(gameMode, "mcjtylib$sneakBypassUse", use));
    }

    // Job 21: ItemStackMixin's holder match: a deferred holder matches its own item's stack only, nothing while unbound.
    @Test
    void deferredHolderMatchesOwnItem() {
        DeferredRegister.Items items = DeferredRegister.createItems("worldhooks");
        DeferredItem<class_1792> own = items.register("own", () -> new class_1792(new class_1792.class_1793()));
        DeferredItem<class_1792> other = items.register("other", () -> new class_1792(new class_1792.class_1793()));
        // Before the flush the holder is unbound and matches nothing, not even a stack of an
        // unrelated item.
        assertFalse(DeferredHolderMatch.holdsItemOf(stack(), own));
        // Flush registers both suppliers and binds the holders, so own.toStack() can build a stack
        // of its item.
        items.flush();
        assertTrue(DeferredHolderMatch.holdsItemOf(own.toStack(), own));
        assertFalse(DeferredHolderMatch.holdsItemOf(own.toStack(), other));
    }
}
