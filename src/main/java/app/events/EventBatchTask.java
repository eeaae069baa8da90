/*
 * Drains part of a shared queue of TrackedEvent objects through its Iterator, submitting live
 * events to TrackerSdk and notifying an observer held in owner.tertiary. The iterator must support
 * remove, because each handled event is removed from the underlying collection during the pass.
 */
package app.events;

import app.config.TrackerConfig;
import app.net.StateHolder;

import java.util.Iterator;

// Walks at most `limit` queued events. Expired events are dropped; the others
// are submitted and removed only while sending is enabled, otherwise they stay
// queued. Errors end the pass silently.
public final class EventBatchTask implements Runnable {

    public final TaggedHolder owner;
    public final Iterator events;
    public final int limit;
    public final TrackerConfig config;

    public EventBatchTask(TaggedHolder owner, Iterator events, int limit, TrackerConfig config, long l) {
        this.owner = owner;
        this.events = events;
        this.limit = limit;
        this.config = config;
    }

    @Override
    public final void run() {
        Iterator iterator = events;
        int i = 1;
        try {
            // i starts at 1 and is incremented before each event, so with limit 3 events one to
            // three are taken and the loop stops.
            while (iterator.hasNext() && i <= limit) {
                i++;
                TrackedEvent event = (TrackedEvent) iterator.next();
                TaggedHolder owner = this.owner;
                owner.getClass();
                if (!TaggedHolder.isExpired(event)) {
                    // continue skips the remove below, so a live event is kept for a later pass.
                    if (!config.sendingEnabled) {
                        continue;
                    }
                    TrackerSdk.INSTANCE.submitEvent(event);
                    ConfigValues observable = (ConfigValues) owner.tertiary;
                    // The dispatch notice is posted only when a ConfigValues observer is set on
                    // the owner.
                    if (observable != null) {
                        ((StateHolder) observable.holder).setValue(new EventDispatched(event));
                    }
                }
                iterator.remove();
            }
            owner.getClass();
            System.currentTimeMillis();
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
