/*
 * Exercises the bridges between the library's slot-based IItemHandler API and Fabric's Storage and
 * Transaction API. Inv is a minimal modifiable handler, also used by CapabilitiesTest.
 * ItemHandlerStorage exposes it as a Storage whose changes are undone when a transaction aborts,
 * and StorageItemHandler turns a Storage back into slot calls. Further tests cover restoring extra
 * handler state through ITransactionStateItemHandler across nested transactions, the
 * ItemHandlerHelper insert and give-to-player routines, and SlotItemHandler.
 */
package mcjty.lib.fabric.capabilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import mcjty.lib.fabric.items.IItemHandlerModifiable;
import mcjty.lib.fabric.items.ITransactionStateItemHandler;
import mcjty.lib.fabric.items.ItemHandlerHelper;
import mcjty.lib.fabric.items.SlotItemHandler;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_5455;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ItemTransferTest {

    /**
     * The variant that every Storage call here inserts or extracts; sticks() builds stacks of the
     * same item, field_8600.
     */
    static final ItemVariant STICK = ItemVariant.of(sticks(1));

    /** Slots of up to 64; changes stacks in place. */
    static class Inv implements IItemHandlerModifiable {
        final class_1799[] slots;

        Inv(int n) {
            slots = new class_1799[n];
            Arrays.fill(slots, class_1799.field_8037);
        }

        public int getSlots() { return slots.length; }
        public class_1799 getStackInSlot(int i) { return slots[i]; }
        public void setStackInSlot(int i, class_1799 s) { slots[i] = s; }
        public int getSlotLimit(int i) { return 64; }
        public boolean isItemValid(int i, class_1799 s) { return true; }

        public class_1799 insertItem(int i, class_1799 s, boolean sim) {
            class_1799 cur = slots[i];
            // The offered stack comes back unchanged when method_7960() holds for it, or when the
            // slot is occupied and method_31577 does not match the slot's stack with it.
            if (s.method_7960() || !cur.method_7960() && !class_1799.method_31577(cur, s)) return s;
            // The room is min(64, s.method_7914()) minus what the slot holds, capped by the amount
            // offered. For example, a slot at 64 offered 100 gives n = 0, so the whole offer comes
            // back.
            int n = Math.min(Math.min(64, s.method_7914()) - cur.method_7947(), s.method_7947());
            if (n <= 0) return s;
            if (!sim && cur.method_7960()) slots[i] = s.method_46651(n);
            else if (!sim) cur.method_7933(n);
            // The remainder is returned whether or not the call is simulated; only the slot update
            // above depends on sim.
            return s.method_46651(s.method_7947() - n);
        }

        public class_1799 extractItem(int i, int amount, boolean sim) {
            // At most what the slot holds is taken, so an amount of 0 or less, or a slot whose
            // method_7947() is 0, gives field_8037.
            int n = Math.min(amount, slots[i].method_7947());
            if (n <= 0) return class_1799.field_8037;
            class_1799 out = slots[i].method_46651(n);
            if (!sim) slots[i].method_7934(n);
            return out;
        }
    }

    static class_1799 sticks(int n) {
        return new class_1799(class_1802.field_8600, n);
    }

    // Job 11: a handler exposed as a Storage inserts/extracts across slots, an abort undoes it; StorageItemHandler reads it back.
    @Test
    void job() {
        Inv inv = new Inv(2);
        ItemHandlerStorage storage = ItemHandlerStorage.of(inv);
        // 100 fills slot 0 up to the 64 limit and puts the other 36 in slot 1, so the Storage
        // fills slots in order.
        try (Transaction tx = Transaction.openOuter()) {
            assertEquals(100, storage.insert(STICK, 100, tx));
            tx.commit();
        }
        assertEquals(64, inv.getStackInSlot(0).method_7947());
        assertEquals(36, inv.getStackInSlot(1).method_7947());
        try (Transaction tx = Transaction.openOuter()) {
            // A different item finds nothing. 70 sticks are taken as all 64 from slot 0 plus 6
            // from slot 1, which leaves 30 there; with no commit, both slots return to 64 and 36.
            assertEquals(0, storage.extract(ItemVariant.of(new class_1799(class_1802.field_8279)), 10, tx));
            assertEquals(70, storage.extract(STICK, 70, tx));
            assertEquals(30, inv.getStackInSlot(1).method_7947());
        }
        assertEquals(64, inv.getStackInSlot(0).method_7947());
        assertEquals(36, inv.getStackInSlot(1).method_7947());

        StorageItemHandler handler = new StorageItemHandler(storage);
        // Slot 1 holds 36, so 28 of the 58 fit and 30 come back. The simulated call leaves 36 and
        // the real call brings the slot to 64; extracting 10 from slot 0 leaves 54.
        assertEquals(30, handler.insertItem(1, sticks(58), true).method_7947());
        assertEquals(36, inv.getStackInSlot(1).method_7947());
        assertEquals(30, handler.insertItem(1, sticks(58), false).method_7947());
        assertEquals(64, inv.getStackInSlot(1).method_7947());
        assertEquals(10, handler.extractItem(0, 10, false).method_7947());
        assertEquals(54, inv.getStackInSlot(0).method_7947());
    }

    // Rollback restores ITransactionStateItemHandler state too; a nested abort keeps the outer transaction's changes.
    @Test
    void rollbackWithState() {
        // Counts inserts that are not simulated and hands that count out as its transaction state,
        // so a rollback has to restore ops as well as the stacks.
        class Counted extends Inv implements ITransactionStateItemHandler {
            int ops;

            Counted() { super(1); }

            @Override
            public class_1799 insertItem(int i, class_1799 s, boolean sim) {
                if (!sim) ops++;
                return super.insertItem(i, s, sim);
            }

            public Object captureTransactionState() { return ops; }
            public void restoreTransactionState(Object state) { ops = (Integer) state; }
        }
        Counted inv = new Counted();
        ItemHandlerStorage storage = ItemHandlerStorage.of(inv);
        try (Transaction tx = Transaction.openOuter()) {
            // The outer insert of 5 makes ops 1, and the nested insert of 7 makes the slot 12 and
            // ops 2. The nested transaction closes uncommitted and only its 7 and its op are
            // undone; the outer one then aborts too, which empties the slot and sets ops back to
            // 0.
            storage.insert(STICK, 5, tx);
            try (Transaction nested = tx.openNested()) {
                storage.insert(STICK, 7, nested);
                assertEquals(12, inv.getStackInSlot(0).method_7947());
            }
            assertEquals(5, inv.getStackInSlot(0).method_7947());
            assertEquals(1, inv.ops);
        }
        assertTrue(inv.getStackInSlot(0).method_7960());
        assertEquals(0, inv.ops);
    }

    // Stacked insert tops up matching slots first; give-to-player fills the preferred slot, then drops what does not fit.
    @Test
    void stackedInsertAndGive() {
        Inv inv = new Inv(2);
        // With 10 already in slot 1, the stacked insert tops that slot up to 30 instead of
        // starting in the empty slot 0.
        inv.setStackInSlot(1, sticks(10));
        assertTrue(ItemHandlerHelper.insertItemStacked(inv, sticks(20), false).method_7960());
        assertTrue(inv.getStackInSlot(0).method_7960());
        assertEquals(30, inv.getStackInSlot(1).method_7947());

        List<class_1297> spawned = new ArrayList<>();
        // A level whose method_8649 keeps every entity it is handed, so the remainder that does
        // not fit can be checked.
        class_1937 level = new class_1937(false) {
            public class_5455 method_30349() { return null; }
            public boolean method_8649(class_1297 e) { return spawned.add(e); }
        };
        class_1657 player = new class_1657(level, new GameProfile(UUID.randomUUID(), "p")) { };
        class_2371<class_1799> main = player.method_31548().field_7547;
        // Every main slot holds 64 of field_8279 except slot 3, which holds 60 sticks. Of the 10
        // given, only 4 fit in the preferred slot 3, and the other 6 must come out as one spawned
        // entity.
        for (int i = 0; i < main.size(); i++) main.set(i, new class_1799(class_1802.field_8279, 64));
        main.set(3, sticks(60));
        ItemHandlerHelper.giveItemToPlayer(player, sticks(10), 3);
        assertEquals(64, main.get(3).method_7947());
        assertEquals(1, spawned.size());
        assertTrue(class_1799.method_7973(sticks(6), ((class_1542) spawned.get(0)).method_6983()));
    }

    // A menu slot reads, writes and removes through its handler; empty stacks refused, an empty slot cannot be picked up.
    @Test
    void slotItemHandler() {
        Inv inv = new Inv(1);
        SlotItemHandler slot = new SlotItemHandler(inv, 0, 0, 0);
        // method_7674 is false while the slot is empty. method_7673 writes 5 into inv,
        // method_7671(3) takes 3 out and leaves 2, after which method_7674 is true, and
        // method_7680 refuses field_8037.
        assertFalse(slot.method_7674(null));
        slot.method_7673(sticks(5));
        assertEquals(5, inv.getStackInSlot(0).method_7947());
        assertEquals(3, slot.method_7671(3).method_7947());
        assertEquals(2, slot.method_7677().method_7947());
        assertTrue(slot.method_7674(null));
        assertFalse(slot.method_7680(class_1799.field_8037));
    }
}
