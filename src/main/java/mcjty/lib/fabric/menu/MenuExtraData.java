package mcjty.lib.fabric.menu;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.class_5455;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Bytes written to a menu's extra-data buffer on the server when the menu is opened, and replayed
 * as a buffer for the {@link IContainerFactory} on the client.
 */
public record MenuExtraData(byte[] bytes) {

    /** Sends the captured bytes to the client. */
    public static final class_9139<class_9129, MenuExtraData> STREAM_CODEC = class_9139.method_56434(
            class_9135.field_48987, MenuExtraData::bytes, MenuExtraData::new);

    public static MenuExtraData capture(class_5455 access, Consumer<class_9129> writer) {
        // Writes go into a growable buffer. Only the readable bytes are copied out, so the record
        // holds exactly what the writer produced.
        class_9129 buf = new class_9129(Unpooled.buffer(), access);
        writer.accept(buf);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.method_52979(bytes);
        return new MenuExtraData(bytes);
    }

    public class_9129 toBuf(class_5455 access) {
        // The array is wrapped without copying, so every toBuf call starts reading from the first
        // byte.
        ByteBuf backing = Unpooled.wrappedBuffer(bytes);
        return new class_9129(backing, access);
    }
}
