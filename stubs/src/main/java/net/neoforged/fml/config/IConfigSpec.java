// Stand-in for NeoForge FML (net.neoforged.fml.config.IConfigSpec): the type of a registered config spec.
package net.neoforged.fml.config;

/**
 * This interface is empty here, unlike FML's, which declares the methods a spec implements.
 */
public interface IConfigSpec {
}
