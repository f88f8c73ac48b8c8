/*
 * Provides item tag keys in the shared "c" namespace for common material groups such as chests,
 * stones, ores and storage blocks, so that code can match items by tag instead of by individual
 * item. Each constant is built once, when the class initialises, by the private item helper, which
 * pairs the item registry key with a "c:path" identifier. A key only names the tag; which items
 * belong to it is set by the data that defines that tag.
 */
package mcjty.lib.fabric.common;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class Tags {
    /**
     * Holds only constants, so it is never instantiated.
     */
    private Tags() {
    }

    /**
     * The path becomes the tag id under namespace "c", e.g. "ingots/iron" gives c:ingots/iron for
     * the item registry.
     */
    private static class_6862<class_1792> item(String path) {
        return class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("c", path));
    }

    /**
     * Nested holder, so that keys for other registries could sit beside it without name clashes.
     */
    public static final class Items {
        private Items() {
        }

        public static final class_6862<class_1792> CHESTS = item("chests");
        public static final class_6862<class_1792> COBBLESTONES = item("cobblestones");
        public static final class_6862<class_1792> CROPS = item("crops");
        public static final class_6862<class_1792> ENDER_PEARLS = item("ender_pearls");
        public static final class_6862<class_1792> END_STONES = item("end_stones");
        public static final class_6862<class_1792> GLASS_BLOCKS = item("glass_blocks");
        public static final class_6862<class_1792> GLASS_PANES = item("glass_panes");
        public static final class_6862<class_1792> GRAVELS = item("gravels");
        /**
         * A slash path names a sub-tag of a broader group, here iron within ingots.
         */
        public static final class_6862<class_1792> INGOTS_IRON = item("ingots/iron");
        public static final class_6862<class_1792> NETHERRACKS = item("netherracks");
        public static final class_6862<class_1792> OBSIDIANS = item("obsidians");
        public static final class_6862<class_1792> SANDS = item("sands");
        public static final class_6862<class_1792> STONES = item("stones");

        /**
         * Ore tags follow the same "ores/<material>" pattern, one per vanilla ore material.
         */
        public static final class_6862<class_1792> ORES_COAL = item("ores/coal");
        public static final class_6862<class_1792> ORES_DIAMOND = item("ores/diamond");
        public static final class_6862<class_1792> ORES_EMERALD = item("ores/emerald");
        public static final class_6862<class_1792> ORES_GOLD = item("ores/gold");
        public static final class_6862<class_1792> ORES_IRON = item("ores/iron");
        public static final class_6862<class_1792> ORES_LAPIS = item("ores/lapis");
        public static final class_6862<class_1792> ORES_QUARTZ = item("ores/quartz");
        public static final class_6862<class_1792> ORES_REDSTONE = item("ores/redstone");

        /**
         * Storage-block tags name the compacted block form of each material.
         */
        public static final class_6862<class_1792> STORAGE_BLOCKS_COAL = item("storage_blocks/coal");
        public static final class_6862<class_1792> STORAGE_BLOCKS_DIAMOND = item("storage_blocks/diamond");
        public static final class_6862<class_1792> STORAGE_BLOCKS_EMERALD = item("storage_blocks/emerald");
        public static final class_6862<class_1792> STORAGE_BLOCKS_GOLD = item("storage_blocks/gold");
        public static final class_6862<class_1792> STORAGE_BLOCKS_IRON = item("storage_blocks/iron");
        public static final class_6862<class_1792> STORAGE_BLOCKS_LAPIS = item("storage_blocks/lapis");
        public static final class_6862<class_1792> STORAGE_BLOCKS_REDSTONE = item("storage_blocks/redstone");
    }
}
