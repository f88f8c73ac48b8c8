/*
 * The cancelled flag starts false, and setCanceled changes it on any event; on an uncancelable
 * event it only changes what isCanceled reports, because post heeds it only when isCancelable is
 * true.
 */
package mcjty.lib.fabric.eventbus;

/**
 * Base of every event posted on an {@link IEventBus}. It carries the cancelled flag, which
 * EventBus.post heeds only for events whose {@link #isCancelable()} returns true.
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

    public void setCanceled(boolean cancel) {
        this.canceled = cancel;
    }
}
