package mcjty.lib.fabric.menu;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class MenuToolsTest {

    static final class Menu extends class_1703 {
        Menu(int id) {
            super(null, id);
        }
    }

    // Job 14: the client factory reads exactly the bytes written at open, captured once; non-server players open nothing.
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    void factoryReadsExactlyTheBytesWrittenAtOpen() {
        MinecraftServer server = new MinecraftServer();
        class_3908[] sent = new class_3908[1];
        class_3222 player = new class_3222(server, server.method_30002(), new GameProfile(UUID.randomUUID(), "p")) {
            @Override
            public OptionalInt method_17355(class_3908 provider) {
                sent[0] = provider;
                return super.method_17355(provider);
            }
        };
        List<String> read = new ArrayList<>();
        ExtendedScreenHandlerType<Menu, Object> type = (ExtendedScreenHandlerType) IMenuTypeExtension.create((id, inv, data) -> {
            read.add(data.method_10816() + ":" + data.method_19772());
            assertEquals(0, data.readableBytes());
            return new Menu(id);
        });
        class_3908 provider = new class_3908() {
            @Override
            public class_2561 method_5476() {
                return class_2561.method_43470("menu");
            }

            @Override
            public class_1703 createMenu(int id, class_1661 inv, class_1657 p) {
                return new Menu(id);
            }
        };
        int[] writes = {0};
        OptionalInt id = MenuTools.openMenu(player, provider, buf -> {
            writes[0]++;
            buf.method_10804(300);
            buf.method_10814("extra");
        });

        // The host sends the opening data through the type's codec; the client builds its menu from it, twice.
        Object data = ((ExtendedScreenHandlerFactory<?>) sent[0]).getScreenOpeningData(player);
        class_9129 wire = new class_9129(Unpooled.buffer(), server.method_30611());
        class_9139<class_9129, Object> codec = (class_9139) type.getPacketCodec();
        codec.encode(wire, data);
        Object received = codec.decode(wire);
        assertEquals(id.getAsInt(), type.create(id.getAsInt(), player.method_31548(), received).field_7763);
        type.create(id.getAsInt(), player.method_31548(), received);
        assertEquals(List.of("300:extra", "300:extra"), read);
        assertEquals(1, writes[0]);

        class_1657 notServer = new class_1657(server.method_30002(), new GameProfile(UUID.randomUUID(), "c")) {
        };
        assertFalse(MenuTools.openMenu(notServer, provider, buf -> writes[0]++).isPresent());
        assertEquals(1, writes[0]);
    }
}
