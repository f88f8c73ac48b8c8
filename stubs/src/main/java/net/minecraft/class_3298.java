// Stand-in for Minecraft 1.21.1 (net.minecraft.class_3298, Resource): plain, only the members this project uses.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** One resource file, opened on demand. */
public class class_3298 {
    private final class_7367<InputStream> streamSupplier;

    public class_3298(class_7367<InputStream> streamSupplier) {
        this.streamSupplier = streamSupplier;
    }

    /** open */
    public InputStream method_14482() throws IOException {
        return streamSupplier.get();
    }

    /** openAsReader: UTF-8. */
    public BufferedReader method_43039() throws IOException {
        return new BufferedReader(new InputStreamReader(method_14482(), StandardCharsets.UTF_8));
    }
}
