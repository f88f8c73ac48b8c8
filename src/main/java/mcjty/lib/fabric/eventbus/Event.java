package mcjty.lib.fabric.eventbus;

/**
 * Base of every event posted on an {@link IEventBus}. It carries the cancelled flag; only events
 * whose {@link #isCancelable()} returns true may be cancelled.
 */
public abstract class Event {

    private boolean canceled = false;

    /**
     * False by default. Events that listeners may cancel override this to return true, and
     * EventBus.post stops calling listeners once such an event is cancelled.
     */
    public boolean isCancelable() {
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * @throws UnsupportedOperationException when this event is not cancelable, as in NeoForge.
     */
    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: "
                    + getClass().getName());
        }
        this.canceled = cancel;
    }
}
