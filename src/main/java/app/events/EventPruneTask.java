/*
 * Works on the same kind of shared queue iterator as EventBatchTask, but only removes entries that
 * TaggedHolder.isExpired reports and never submits anything.
 */
package app.events;

import java.util.Iterator;

// Drops expired events from the queue, looking at no more than `limit`
// events per pass.
public final class EventPruneTask implements Runnable {

    public final TaggedHolder owner;
    public final Iterator events;
    public final int limit;

    public EventPruneTask(TaggedHolder owner, Iterator events, int limit, long l) {
        this.owner = owner;
        this.events = events;
        this.limit = limit;
    }

    @Override
    public final void run() {
        int i = 1;
        while (events.hasNext()) {
            // With limit 0 or less, nothing is examined; exceptions from the iterator are not
            // caught here.
            if (!(i <= limit)) break;
            TrackedEvent event = (TrackedEvent) events.next();
            owner.getClass();
            if (TaggedHolder.isExpired(event)) {
                events.remove();
            }
            i++;
        }
        System.currentTimeMillis();
    }
}
