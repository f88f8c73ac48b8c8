/*
 * Checks that DeferredRegister keeps entry suppliers unbuilt until register(bus), then builds them
 * in declaration order into the built-in registries and binds each holder. After that, new entries
 * are refused. A register for the attachment-types key registers through Fabric's attachment types
 * and has no delegate holder. A key with no built-in registry fails its first flush but is still
 * left flushed.
 */
package mcjty.lib.fabric.registries;

import java.util.ArrayList;
import java.util.List;

import com.mojang.serialization.Codec;
import mcjty.lib.fabric.attachment.AttachmentType;
import mcjty.lib.fabric.eventbus.Buses;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9331;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DeferredRegisterTest {

    // Job 9: entries built in declaration order at register(bus), holders bound to the registry entries, late register refused.
    @Test
    void job() {
        List<String> order = new ArrayList<>();
        DeferredRegister.Blocks blocks = DeferredRegister.createBlocks("drt");
        DeferredRegister.Items items = DeferredRegister.createItems("drt");
        DeferredRegister.DataComponents components = DeferredRegister.createDataComponents(class_7924.field_49659, "drt");
        DeferredRegister<class_2591<?>> types = DeferredRegister.create(class_7923.field_41181, "drt");
        // Each supplier only records its name, so the later check on order shows both when each
        // was built and in what order.
        DeferredBlock<class_2248> block = blocks.register("block", () -> {
            order.add("block");
            return new class_2248(class_4970.class_2251.method_9637());
        });
        DeferredItem<class_1792> first = items.register("first", () -> {
            order.add("first");
            return new class_1792(new class_1792.class_1793());
        });
        items.register("second", () -> {
            // The expected text "second sees first: true" requires first to be already bound when
            // second's supplier runs. Entries are built and bound one at a time, in declaration
            // order, not all built and then all bound.
            order.add("second sees first: " + first.method_40227());
            return new class_1792(new class_1792.class_1793());
        });
        DeferredHolder<class_9331<?>, class_9331<Integer>> count =
                components.registerComponentType("count", b -> b.method_57881(Codec.INT));
        DeferredHolder<class_2591<?>, class_2591<class_2586>> type = types.register("be", class_2591::new);
        // A holder read before its register is flushed throws, and no supplier has run yet.
        assertThrows(IllegalStateException.class, first::get);
        assertTrue(order.isEmpty());

        // Each register(bus) flushes its own entries. Blocks, items, components and then types are
        // flushed in the order of these calls.
        blocks.register(Buses.MOD);
        items.register(Buses.MOD);
        components.register(Buses.MOD);
        types.register(Buses.MOD);
        assertEquals(List.of("block", "first", "second sees first: true"), order);
        assertSame(block.get(), class_7923.field_41175.method_10223(class_2960.method_60655("drt", "block")));
        assertSame(first.get(), class_7923.field_41178.method_10223(first.getId()));
        // The item's built-in holder and the DeferredItem's delegate are the same object, so the
        // holder is bound to the registry entry, not to a copy.
        assertSame(first.get().method_40131(), first.getDelegate());
        assertSame(Codec.INT, class_7923.field_49658.method_10223(count.getId()).method_57875());
        assertSame(type.get(), class_7923.field_41181.method_10223(type.getId()));
        // The register is flushed by now, so a new entry throws instead of being silently left
        // out.
        assertThrows(IllegalStateException.class, () -> items.register("late", () -> new class_1792(new class_1792.class_1793())));
    }

    // Job 9: the attachment-types key gives AttachmentTypes, which registers each type with Fabric (no Holder).
    @Test
    void attachmentTypes() {
        // create looks at the key and returns the AttachmentTypes subclass for it, so a caller
        // using the plain DeferredRegister API still gets Fabric attachments.
        DeferredRegister<AttachmentType<?>> register = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "drt");
        assertInstanceOf(AttachmentTypes.class, register);
        DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> tokens =
                register.register("tokens", () -> AttachmentType.builder(() -> 0).serialize(Codec.INT).build());
        register.register(Buses.MOD);
        class_2960 id = class_2960.method_60655("drt", "tokens");
        assertSame(tokens.get(), AttachmentType.byId(id));
        assertEquals(id, tokens.get().fabric().identifier());
        assertSame(Codec.INT, tokens.get().fabric().persistenceCodec());
        // Attachment types have no registry holder, so asking for the delegate throws rather than
        // returning null.
        assertThrows(UnsupportedOperationException.class, tokens::getDelegate);
    }

    // Rule: a key with no built-in registry fails at flush, and the register stays flushed (no retry, no late entries).
    @Test
    void unknownRegistry() {
        DeferredRegister<String> register = DeferredRegister.create(
                class_5321.<String>method_29180(class_2960.method_60655("drt", "nowhere")), "drt");
        DeferredHolder<String, String> value = register.register("x", () -> "x");
        // The first flush finds no built-in registry for the key and throws. The second returns
        // quietly because the register already counts as flushed. The holder stays unbound, and
        // new entries are refused.
        assertThrows(IllegalStateException.class, register::flush);
        register.flush();
        assertFalse(value.method_40227());
        assertThrows(IllegalStateException.class, () -> register.register("y", () -> "y"));
    }
}
