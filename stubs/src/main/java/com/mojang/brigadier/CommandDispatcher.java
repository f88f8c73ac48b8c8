// Stand-in for Brigadier (com.mojang.brigadier.CommandDispatcher): plain, only the members this project uses.
package com.mojang.brigadier;

/** The command tree of a source type S; the project only hands it on, so it carries no members. */
public class CommandDispatcher<S> {
}
