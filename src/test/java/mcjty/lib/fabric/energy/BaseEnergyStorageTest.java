/*
 * Drives BaseEnergyStorage two ways: through its direct receive and extract calls, and through
 * Fabric transactions with nested commits and an abort. A one-element array counts the change
 * callbacks, because a lambda can change an array slot but not a local variable. The stored amount
 * is then round-tripped through NBT.
 */
package mcjty.lib.fabric.energy;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_2487;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BaseEnergyStorageTest {

    // Job 13: receive/extract limited by space, rate and stock; transfers notify once on the final commit, never on abort; NBT.
    @Test
    void job() {
        int[] changes = {0};
        // The asserts show the argument order as capacity 1000, receive rate 200, extract rate 300
        // and starting energy 900, so receiving 500 yields min(500, 200, 1000 - 900) = 100.
        BaseEnergyStorage energy = new BaseEnergyStorage(1000, 200, 300, 900, () -> changes[0]++);
        assertEquals(100, energy.receiveEnergy(500, false));
        // Simulated: min(5000, 300, 1000) = 300 is reported, but the stored energy stays 1000 and
        // no callback fires.
        assertEquals(300, energy.extractEnergy(5000, true));
        assertEquals(1000, energy.getEnergyStored());
        assertEquals(1, changes[0]);

        try (Transaction tx = Transaction.openOuter()) {
            assertEquals(300, energy.extract(5000, tx));
            try (Transaction nested = tx.openNested()) {
                // The extract above left 700, so there is room for 300, but the rate limit of 200
                // wins; the net result is 1000 - 300 + 200 = 900.
                assertEquals(200, energy.insert(5000, nested));
                nested.commit();
            }
            // The nested commit only folds into the outer transaction, so no notification has
            // fired yet.
            assertEquals(1, changes[0]);
            tx.commit();
        }
        assertEquals(900, energy.getEnergyStored());
        // Two transfers, but only one callback, fired on the outer commit.
        assertEquals(2, changes[0]);

        try (Transaction tx = Transaction.openOuter()) {
            // The block closes without a commit, which aborts: the stored energy returns to 900
            // and no callback fires.
            assertEquals(300, energy.extract(300, tx));
        }
        assertEquals(900, energy.getEnergyStored());
        assertEquals(2, changes[0]);

        BaseEnergyStorage loaded = new BaseEnergyStorage(1000, null);
        loaded.deserializeNBT(null, energy.serializeNBT(null));
        assertEquals(900, loaded.getEnergyStored());
        // An empty compound leaves the stored amount as it was rather than resetting it to zero.
        loaded.deserializeNBT(null, new class_2487());
        assertEquals(900, loaded.getEnergyStored());
    }

    // Rules: initial energy clamped; a zero rate refuses that direction; an over-full storage never reports a negative insert.
    @Test
    void limits() {
        // Starting energy 1500 clamps to the capacity of 1000, and a receive rate of 0 turns
        // insertion off.
        BaseEnergyStorage energy = new BaseEnergyStorage(1000, 0, 50, 1500, null);
        assertEquals(1000, energy.getEnergyStored());
        assertFalse(energy.supportsInsertion());
        assertEquals(0, energy.receiveEnergy(10, false));
        assertEquals(50, energy.extractEnergy(80, false));

        BaseEnergyStorage over = new BaseEnergyStorage(100, null);
        over.setEnergyStored(150);
        try (Transaction tx = Transaction.openOuter()) {
            // Stored is 150 against a capacity of 100, so the free space is -50; insert still
            // reports 0 and the commit changes nothing.
            assertEquals(0, over.insert(10, tx));
            tx.commit();
        }
        assertEquals(150, over.getEnergyStored());
    }
}
