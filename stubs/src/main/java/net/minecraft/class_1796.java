// Stand-in for Minecraft 1.21.1 (net.minecraft.class_1796, ItemCooldowns): plain, only the members this project uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** The items a player has on cooldown. */
public class class_1796 {
    private final Map<class_1792, Integer> cooldowns = new HashMap<>();

    /** isOnCooldown */
    public boolean method_7904(class_1792 item) {
        // Never expires here; the game's cooldowns tick down.
        return cooldowns.containsKey(item);
    }

    /** addCooldown */
    public void method_7906(class_1792 item, int ticks) {
        cooldowns.put(item, ticks);
    }
}
