package mcjty.lib.fabric.menu;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_9129;

/**
 * Replacement for the NeoForge menu factory that receives extra data. Pairs with
 * {@link MenuTools#openMenu}: the buffer it receives carries the bytes written when the menu was opened.
 */
@FunctionalInterface
public interface IContainerFactory<T extends class_1703> {

    /**
     * @param windowId the id the server assigned to this menu instance
     * @param inv      the player's inventory
     * @param data     the extra data written by the {@link MenuTools#openMenu} callback
     */
    T create(int windowId, class_1661 inv, class_9129 data);
}
