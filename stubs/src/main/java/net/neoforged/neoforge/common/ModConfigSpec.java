// Stand-in for NeoForge (net.neoforged.neoforge.common.ModConfigSpec): a config spec; no members are used yet.
package net.neoforged.neoforge.common;

import net.neoforged.fml.config.IConfigSpec;

/**
 * This class is empty here. NeoForge's spec is built with its Builder and holds the config values.
 */
public class ModConfigSpec implements IConfigSpec {
}
