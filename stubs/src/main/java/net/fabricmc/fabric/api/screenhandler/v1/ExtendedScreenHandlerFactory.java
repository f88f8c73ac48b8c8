// Stand-in for Fabric API (fabric-screen-handler-api-v1, ExtendedScreenHandlerFactory): small working replacement, only the members this project uses.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_3222;
import net.minecraft.class_3908;

/** A menu provider that also gives the data the client needs to build its side of the menu. */
public interface ExtendedScreenHandlerFactory<D> extends class_3908 {

    /** The data sent to the player's client when the menu opens, encoded with the menu type's codec. */
    D getScreenOpeningData(class_3222 player);
}
