/*
 * Tests the capability layer, which answers block, item and entity queries from registered
 * providers and from Fabric's item lookup and TRE's energy lookup. The first test registers
 * providers in a RegisterCapabilitiesEvent listener before McJtyLibFabric.onInitialize, places
 * blocks in a shared level, and queries by position and side through both Capabilities and the
 * SIDED lookups, checking identity and transaction behaviour. The second test checks the order in
 * which item and entity providers are asked. The third shows that storages registered straight on
 * the Fabric or TRE lookups come back wrapped in this library's handler types.
 */
package mcjty.lib.fabric.capabilities;

import java.util.Iterator;

import mcjty.lib.fabric.McJtyLibFabric;
import mcjty.lib.fabric.energy.BaseEnergyStorage;
import mcjty.lib.fabric.energy.IEnergyStorage;
import mcjty.lib.fabric.eventbus.Buses;
import mcjty.lib.fabric.fluids.ItemFluidHandler;
import mcjty.lib.fabric.items.IItemHandler;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5455;

import team.reborn.energy.api.EnergyStorage;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class CapabilitiesTest {

    static final class_2350 UP = class_2350.field_11036;
    /**
     * The single block-entity type that BeBlock's entities use and that the block-entity fluid and
     * energy providers are keyed on.
     */
    static final class_2591<class_2586> TYPE = new class_2591<>();
    /**
     * One level shared by every test; each test places its blocks at its own x (1, 2, 3) so that
     * no placement overwrites another.
     */
    static final class_1937 LEVEL = new class_1937(false) {
        public class_5455 method_30349() { return null; }
    };

    /**
     * A block that creates an anonymous entity of TYPE, so a placed BeBlock can be answered by the
     * TYPE-keyed providers.
     */
    static class BeBlock extends class_2248 implements class_2343 {
        BeBlock() { super(class_4970.class_2251.method_9637()); }
        public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2586(TYPE, pos, state) { }; }
    }

    /**
     * Sets block.method_9564() at (x, 0, 0) in LEVEL and returns that position for queries.
     */
    static class_2338 place(class_2248 block, int x) {
        class_2338 pos = new class_2338(x, 0, 0);
        LEVEL.method_8652(pos, block.method_9564(), 3);
        return pos;
    }

    // Job 10: providers registered in RegisterCapabilitiesEvent at mod start are found by position and side, our handlers come back as themselves.
    @Test
    void job() {
        class_2248 block = new class_2248(class_4970.class_2251.method_9637());
        ItemTransferTest.Inv inv = new ItemTransferTest.Inv(1);
        ItemFluidHandler tank = new ItemFluidHandler(new class_1799(class_1802.field_8550));
        BaseEnergyStorage energy = new BaseEnergyStorage(1000, null);
        // An energy handler that only forwards to an inner BaseEnergyStorage; the checks below
        // read its stored energy, which comes from that inner storage.
        IEnergyStorage plain = new IEnergyStorage() {
            final BaseEnergyStorage inner = new BaseEnergyStorage(1000, null);
            public int receiveEnergy(int max, boolean simulate) { return inner.receiveEnergy(max, simulate); }
            public int extractEnergy(int max, boolean simulate) { return inner.extractEnergy(max, simulate); }
            public int getEnergyStored() { return inner.getEnergyStored(); }
            public int getMaxEnergyStored() { return inner.getMaxEnergyStored(); }
            public boolean canExtract() { return true; }
            public boolean canReceive() { return true; }
        };
        // The listener must be added before onInitialize so that its registrations exist when the
        // queries run. The item provider answers only for UP, and the block-entity energy provider
        // gives energy for UP and plain for every other side.
        Buses.MOD.addListener(RegisterCapabilitiesEvent.class, e -> {
            e.registerBlock(Capabilities.ItemHandler.BLOCK, (l, p, s, be, side) -> side == UP ? inv : null, block);
            e.registerBlock(Capabilities.ENERGY, (l, p, s, be, side) -> plain, block);
            e.registerBlockEntityFluid(TYPE, (be, side) -> tank);
            e.registerBlockEntityEnergy(TYPE, (be, side) -> side == UP ? energy : plain);
        });
        new McJtyLibFabric().onInitialize();

        class_2338 pos = place(block, 1);
        // The same inv object comes back for UP. Side field_11033 gets null because the provider
        // answers only UP, and pos.method_10093(UP) gets null because no block was placed there.
        assertSame(inv, Capabilities.ItemHandler.BLOCK.getCapability(LEVEL, pos, UP));
        assertNull(Capabilities.ItemHandler.BLOCK.getCapability(LEVEL, pos, class_2350.field_11033));
        assertNull(Capabilities.ItemHandler.BLOCK.getCapability(LEVEL, pos.method_10093(UP), UP));
        // The same handler is reachable through ItemStorage.SIDED. Committing an insert of 5 puts
        // all 5 into slot 0 of inv, so the Storage writes through to the handler itself.
        Storage<ItemVariant> seen = ItemStorage.SIDED.find(LEVEL, pos, UP);
        try (Transaction tx = Transaction.openOuter()) {
            assertEquals(5, seen.insert(ItemTransferTest.STICK, 5, tx));
            tx.commit();
        }
        assertEquals(5, inv.getStackInSlot(0).method_7947());
        // A handler that is not a TRE storage is found too, and an abort takes back what went in.
        assertSame(plain, Capabilities.ENERGY.getCapability(LEVEL, pos, UP));
        // The 40 shows in plain at once, but the transaction closes without a commit, so it aborts
        // and plain is back at 0 afterwards.
        try (Transaction tx = Transaction.openOuter()) {
            assertEquals(40, EnergyStorage.SIDED.find(LEVEL, pos, UP).insert(40, tx));
            assertEquals(40, plain.getEnergyStored());
        }
        assertEquals(0, plain.getEnergyStored());

        // At x=2 no provider is registered for the block itself, so the answers come from the
        // TYPE-keyed providers: tank for fluid, energy from UP and plain from field_11033.
        class_2338 bePos = place(new BeBlock(), 2);
        assertSame(tank, Capabilities.FluidHandler.BLOCK.getCapability(LEVEL, bePos, UP));
        assertSame(energy, Capabilities.ENERGY.getCapability(LEVEL, bePos, UP));
        assertSame(plain, Capabilities.ENERGY.getCapability(LEVEL, bePos, class_2350.field_11033));
    }

    // Item queries ask item-specific providers (latest first), then generic ones; entity queries take the first non-null.
    @Test
    void firstNonNull() {
        // A generic provider registered on the capability itself; item-specific providers from the
        // event are asked before it.
        ItemCapability<String, Void> items = new ItemCapability<>(class_2960.method_60655("t", "i"), String.class);
        items.registerProvider((s, c) -> "generic");
        RegisterCapabilitiesEvent event = new RegisterCapabilitiesEvent();
        // field_8600 has only a provider that returns null, so its query falls through to
        // "generic". field_8279 has two providers, and the later "new" wins over "old".
        // class_1799.field_8037 gets null even though the generic provider always answers, so that
        // stack never reaches any provider.
        event.registerItem(items, (s, c) -> null, class_1802.field_8600);
        event.registerItem(items, (s, c) -> "old", class_1802.field_8279);
        event.registerItem(items, (s, c) -> "new", class_1802.field_8279);
        assertEquals("new", items.getCapability(new class_1799(class_1802.field_8279), null));
        assertEquals("generic", items.getCapability(new class_1799(class_1802.field_8600), null));
        assertNull(items.getCapability(class_1799.field_8037, null));

        EntityCapability<String, Void> entities = new EntityCapability<>(class_2960.method_60655("t", "e"), String.class);
        entities.registerProvider((e, c) -> null);
        entities.registerProvider((e, c) -> "first");
        entities.registerProvider((e, c) -> "second");
        // The first provider's null is passed over and "first" is returned, so "second" is never
        // reached.
        assertEquals("first", entities.getCapability(new class_1297(LEVEL) { }, null));
    }

    // Storages other mods register straight on the Fabric / TRE lookups come back as working adapters.
    @Test
    void foreignStoragesAdapted() {
        ItemTransferTest.Inv inv = new ItemTransferTest.Inv(1);
        Storage<ItemVariant> inner = ItemHandlerStorage.of(inv);
        // An anonymous Storage that only forwards to an ItemHandlerStorage over inv, so the
        // handler that comes back is a StorageItemHandler adapter and not inv itself.
        Storage<ItemVariant> foreign = new Storage<>() {
            public long insert(ItemVariant r, long max, TransactionContext t) { return inner.insert(r, max, t); }
            public long extract(ItemVariant r, long max, TransactionContext t) { return inner.extract(r, max, t); }
            public Iterator<StorageView<ItemVariant>> iterator() { return inner.iterator(); }
        };
        BaseEnergyStorage base = new BaseEnergyStorage(1000, null);
        // Likewise, a TRE EnergyStorage that only forwards to base, so the lookup returns a
        // RebornEnergyHandler wrapping it.
        EnergyStorage tre = new EnergyStorage() {
            public long insert(long max, TransactionContext t) { return base.insert(max, t); }
            public long extract(long max, TransactionContext t) { return base.extract(max, t); }
            public long getAmount() { return base.getAmount(); }
            public long getCapacity() { return base.getCapacity(); }
        };
        class_2248 block = new class_2248(class_4970.class_2251.method_9637());
        // These are registered directly on the Fabric and TRE SIDED lookups, bypassing
        // RegisterCapabilitiesEvent, and the block is placed at x=3.
        ItemStorage.SIDED.registerForBlocks((w, p, s, be, side) -> foreign, block);
        EnergyStorage.SIDED.registerForBlocks((w, p, s, be, side) -> tre, block);
        class_2338 pos = place(block, 3);

        IItemHandler items = Capabilities.ItemHandler.BLOCK.getCapability(LEVEL, pos, UP);
        assertInstanceOf(StorageItemHandler.class, items);
        // All 7 go in through the adapter, and extracting 3 leaves 4 in inv's slot 0, so both
        // directions pass through foreign and inner to inv.
        assertTrue(items.insertItem(0, ItemTransferTest.sticks(7), false).method_7960());
        assertEquals(7, items.getStackInSlot(0).method_7947());
        assertEquals(3, items.extractItem(0, 3, false).method_7947());
        assertEquals(4, inv.getStackInSlot(0).method_7947());

        IEnergyStorage energy = Capabilities.ENERGY.getCapability(LEVEL, pos, UP);
        assertInstanceOf(RebornEnergyHandler.class, energy);
        // A simulated receive of 300 reports 300 but leaves base at 0; the real receive stores
        // 300, which the adapter then reads back.
        assertEquals(300, energy.receiveEnergy(300, true));
        assertEquals(0, base.getEnergyStored());
        assertEquals(300, energy.receiveEnergy(300, false));
        assertEquals(300, energy.getEnergyStored());
    }
}
