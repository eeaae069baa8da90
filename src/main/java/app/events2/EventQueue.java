package app.events2;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.FlushReason;

import common.PendingEventStore;
import sdk.AccountUtils;

import java.util.concurrent.ScheduledFuture;

/**
 * The app events waiting to be sent and the timer flush scheduled for them. A flush writes the
 * waiting events to disk and hands sending to the app-events SDK.
 */
public final class EventQueue {
    private EventQueue() {
    }

    public static volatile PendingEventStore store = new PendingEventStore(5, (byte) 0);

    public static volatile ScheduledFuture<?> scheduledFlush;

    public static void flush(FlushReason reason) {
        EventStorage.persist(store);
        store = new PendingEventStore(5, (byte) 0);
        AppEventsLogger.newLogger(AccountUtils.INSTANCE.getApplicationContext()).flush();
    }

    /** Flushes for the reason a queued flush request carries (a FlushReason). */
    public static void process(Object reason) {
        flush((FlushReason) reason);
    }
}
