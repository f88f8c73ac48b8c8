// Stand-in for Mojang authlib (com.mojang.authlib.GameProfile): plain, only the members this project uses.
package com.mojang.authlib;

import java.util.UUID;

/** A player's account identity: id and name. */
public class GameProfile {
    private final UUID id;
    private final String name;

    /**
     * Any id and name are kept here, even both null, which authlib's GameProfile refuses.
     */
    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
