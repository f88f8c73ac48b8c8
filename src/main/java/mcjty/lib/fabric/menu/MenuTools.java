package mcjty.lib.fabric.menu;

import java.util.OptionalInt;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_9129;

/**
 * Opens menus with extra data, in the manner of NeoForge's {@code openMenu(provider, extraData)}.
 */
public final class MenuTools {

    private MenuTools() {
    }

    /**
     * Open a menu for a player. The callback must write exactly the bytes its matching
     * {@link IContainerFactory} expects to read on the client. Does nothing for non-server players.
     */
    public static OptionalInt openMenu(class_1657 player, class_3908 provider,
                                       Consumer<class_9129> extraData) {
        // Players that are not class_3222 get OptionalInt.empty, and the extraData callback never
        // runs.
        if (!(player instanceof class_3222 serverPlayer)) {
            return OptionalInt.empty();
        }
        // The extra data is captured once, here, before the menu opens. Later changes to whatever
        // the callback read are not reflected.
        MenuExtraData data = MenuExtraData.capture(serverPlayer.method_56673(), extraData);
        return serverPlayer.method_17355(new ExtraDataProvider(provider, data));
    }

    /**
     * Combines the delegate's title and {@code createMenu} with the extra-data snapshot taken at
     * open time.
     */
    private static final class ExtraDataProvider implements ExtendedScreenHandlerFactory<MenuExtraData> {

        private final class_3908 delegate;
        private final MenuExtraData data;

        private ExtraDataProvider(class_3908 delegate, MenuExtraData data) {
            this.delegate = delegate;
            this.data = data;
        }

        @Override
        public MenuExtraData getScreenOpeningData(class_3222 player) {
            // Returns the same snapshot every time it is asked, rather than running the callback
            // again.
            return data;
        }

        @Override
        public class_2561 method_5476() {
            return delegate.method_5476();
        }

        @Nullable
        @Override
        public class_1703 createMenu(int windowId, class_1661 inventory, class_1657 player) {
            return delegate.createMenu(windowId, inventory, player);
        }
    }
}
