// Stand-in for Minecraft 1.21.1 (net.minecraft.class_742, AbstractClientPlayer): plain, only the members this project uses.
package net.minecraft;

import com.mojang.authlib.GameProfile;

/** A player as the client sees it. */
public abstract class class_742 extends class_1657 {
    protected class_742(class_638 level, GameProfile profile) {
        super(level, profile);
    }
}
