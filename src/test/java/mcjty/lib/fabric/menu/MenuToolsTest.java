/*
 * Checks that MenuTools.openMenu, called for a server player inside a join listener, hands the
 * bytes from its writer to the client. On the client, the factory of a type made by
 * IMenuTypeExtension.create reads those bytes. The writer must run only once, and the id the
 * server returns must match the one read from the client player. It also checks that a player that
 * is not a server player gets an empty result and the writer never runs.
 */
package mcjty.lib.fabric.menu;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class MenuToolsTest {

    static final class Menu extends class_1703 {
        Menu(class_3917<?> type, int id) {
            super(type, id);
        }
    }

    // Job 14: opened on the joined player, the client's menu is built by the type's factory from
    // exactly the bytes written at open, captured once; non-server players open nothing.
    @Test
    void factoryReadsExactlyTheBytesWrittenAtOpen() {
        List<String> read = new ArrayList<>();
        // The factory requires the inventory's owner to be the client's player, records
        // "id:int:string" from the buffer, and then asserts nothing is left unread, so any byte
        // written beyond the two values would fail here.
        class_3917<Menu> type = IMenuTypeExtension.create((id, inv, data) -> {
            assertSame(class_310.method_1551().field_1724, inv.field_7546);
            read.add(id + ":" + data.method_10816() + ":" + data.method_19772());
            assertEquals(0, data.readableBytes());
            return new Menu(null, id);
        });
        class_3908 provider = new class_3908() {
            @Override
            public class_2561 method_5476() {
                return class_2561.method_43470("menu");
            }

            @Override
            public class_1703 createMenu(int id, class_1661 inv, class_1657 p) {
                return new Menu(type, id);
            }
        };
        // This is a one-element array because lambdas can only capture effectively final locals,
        // and the writer must bump a shared count.
        int[] writes = {0};
        List<Object> opened = new ArrayList<>();
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Entry 0 is the id that openMenu returned on the server, read through getAsInt. Entry
            // 1 is read from the client player. A later assertion requires the two to be equal.
            opened.add(MenuTools.openMenu(handler.field_14140, provider, buf -> {
                writes[0]++;
                buf.method_10804(300);
                buf.method_10814("extra");
            }).getAsInt());
            opened.add(class_310.method_1551().field_1724.field_7512.field_7763);
        });

        standin.Launcher.main(new String[] {"client"});

        // A single entry "id:300:extra" shows that the factory ran once, with the server's id and
        // with exactly the values the writer put in.
        assertEquals(List.of(opened.get(0) + ":300:extra"), read);
        assertEquals(opened.get(0), opened.get(1));
        // The writer ran once, even though its bytes were consumed on the other side, so the
        // buffer was captured once rather than rebuilt per reader.
        assertEquals(1, writes[0]);

        MinecraftServer server = new MinecraftServer();
        // This is an anonymous subclass of the base player class, not a server player. openMenu
        // must return an empty result without ever calling the writer, so the count stays at 1.
        class_1657 notServer = new class_1657(server.method_30002(), new GameProfile(UUID.randomUUID(), "c")) {
        };
        assertFalse(MenuTools.openMenu(notServer, provider, buf -> writes[0]++).isPresent());
        assertEquals(1, writes[0]);
    }
}
