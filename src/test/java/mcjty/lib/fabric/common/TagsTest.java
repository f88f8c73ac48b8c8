/*
 * Reads every public field of Tags.Items by reflection as a static value and checks that each
 * key's registry and namespace match the expected ones; one constant's path is then checked
 * exactly.
 */
package mcjty.lib.fabric.common;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

class TagsTest {

    // Job 16: every Tags.Items constant is an item tag key in the "c" namespace, its path kept whole.
    @Test
    void itemTagsAreCommonItemKeys() throws IllegalAccessException {
        for (Field field : Tags.Items.class.getFields()) {
            // field.get(null) works only for static fields, and the cast fails for any public
            // field that is not a class_6862.
            class_6862<?> tag = (class_6862<?>) field.get(null);
            // The field name is passed as the failure message, so a failing assertion names the
            // constant at fault.
            assertEquals(class_7924.field_41197, tag.comp_326(), field.getName());
            assertEquals("c", tag.comp_327().method_12836(), field.getName());
        }
        assertEquals("ores/iron", Tags.Items.ORES_IRON.comp_327().method_12832());
    }
}
