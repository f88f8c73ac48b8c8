/*
 * Ordinal order is call order, so reordering these constants reorders listener calls.
 */
package mcjty.lib.fabric.eventbus;

/**
 * Listener priority. The declaration order is the call order: HIGHEST listeners run first,
 * LOWEST last.
 */
public enum EventPriority {
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}
