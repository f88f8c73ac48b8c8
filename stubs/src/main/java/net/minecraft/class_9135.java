// Stand-in for Minecraft 1.21.1 (net.minecraft.class_9135, ByteBufCodecs): plain, only the members this project uses.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

/** Stream codecs for the basic wire formats. */
public interface class_9135 {
    /** VAR_INT: 7 bits a byte, low bits first, high bit set on every byte but the last (1 to 5 bytes). */
    class_9139<ByteBuf, Integer> field_48550 = new class_9139<>() {
        @Override
        public Integer decode(ByteBuf buf) {
            int value = 0;
            for (int i = 0; ; i++) {
                byte b = buf.readByte();
                value |= (b & 0x7F) << (i * 7);
                if ((b & 0x80) == 0) {
                    return value;
                }
                // Once a fifth byte still carries the high bit, this throws a DecoderException.
                // Minecraft's VarInt.read throws a plain RuntimeException instead, and only after
                // reading a sixth byte.
                if (i == 4) {
                    throw new DecoderException("More than 5 bytes in a var int");
                }
            }
        }

        @Override
        public void encode(ByteBuf buf, Integer value) {
            int v = value;
            while ((v & ~0x7F) != 0) {
                buf.writeByte(v & 0x7F | 0x80);
                v >>>= 7;
            }
            buf.writeByte(v);
        }
    };

    /** BYTE_ARRAY: VarInt length, then the bytes. */
    class_9139<ByteBuf, byte[]> field_48987 = new class_9139<>() {
        @Override
        public byte[] decode(ByteBuf buf) {
            int length = field_48550.decode(buf);
            // A negative length also ends in a DecoderException here. Minecraft's check covers
            // only lengths above the readable bytes, so a negative one fails there when the array
            // is created.
            if (length < 0 || length > buf.readableBytes()) {
                throw new DecoderException("Byte array of " + length + " bytes, only " + buf.readableBytes() + " left");
            }
            byte[] bytes = new byte[length];
            buf.readBytes(bytes);
            return bytes;
        }

        @Override
        public void encode(ByteBuf buf, byte[] bytes) {
            field_48550.encode(buf, bytes.length);
            buf.writeBytes(bytes);
        }
    };

    /** registry: a registered value as its raw id in the buffer's registries. */
    static <T> class_9139<class_9129, T> method_56365(class_5321<? extends class_2378<T>> registryKey) {
        return new class_9139<>() {
            @Override
            public T decode(class_9129 buf) {
                return method_56383(registryKey).decode(buf).comp_349();
            }

            @Override
            public void encode(class_9129 buf, T value) {
                int id = buf.method_56349().method_30530(registryKey).method_10206(value);
                if (id < 0) {
                    throw new EncoderException(value + " is not in " + registryKey);
                }
                field_48550.encode(buf, id);
            }
        };
    }

    /** holderRegistry: a holder as the raw id of its value; read back as that value's reference. */
    static <T> class_9139<class_9129, class_6880<T>> method_56383(class_5321<? extends class_2378<T>> registryKey) {
        return new class_9139<>() {
            @Override
            public class_6880<T> decode(class_9129 buf) {
                int id = field_48550.decode(buf);
                return buf.method_56349().method_30530(registryKey).method_40265(id)
                        .orElseThrow(() -> new DecoderException("No entry " + id + " in " + registryKey));
            }

            @Override
            public void encode(class_9129 buf, class_6880<T> holder) {
                method_56365(registryKey).encode(buf, holder.comp_349());
            }
        };
    }
}
