// Stand-in for Minecraft 1.21.1 (net.minecraft.class_4970, BlockBehaviour): plain, only the members this project uses.
package net.minecraft;

/** What blocks and their states share; here the block's loot table key. */
public abstract class class_4970 {
    private class_5321<class_52> lootTable;

    /**
     * The properties are ignored, so every loot table here comes from the block id, unlike
     * Minecraft, which also honours noLootTable and dropsLike.
     */
    protected class_4970(class_2251 properties) {
    }

    /** getLootTable: blocks/&lt;path&gt; in the block's namespace, from its registry id. */
    public class_5321<class_52> method_26162() {
        if (lootTable == null) {
            class_2960 id = class_7923.field_41175.method_10221((class_2248) this);
            lootTable = class_5321.method_29179(class_7924.field_50079,
                    class_2960.method_60655(id.method_12836(), "blocks/" + id.method_12832()));
        }
        return lootTable;
    }

    /** Properties: the settings a block is built with (none are read by this project). */
    public static class class_2251 {
        /** of */
        public static class_2251 method_9637() {
            return new class_2251();
        }
    }

    /** BlockStateBase: a state of one block. */
    public abstract static class class_4971 {
        private final class_2248 owner;

        protected class_4971(class_2248 owner) {
            this.owner = owner;
        }

        /** getBlock */
        public class_2248 method_26204() {
            return owner;
        }

        /** hasBlockEntity */
        public boolean method_31709() {
            return owner instanceof class_2343;
        }

        /** isAir */
        public boolean method_26215() {
            // Only this one block counts as air here, unlike Minecraft, where cave air and void
            // air do too.
            return owner == class_2246.field_10124;
        }
    }
}
