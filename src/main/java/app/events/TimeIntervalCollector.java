/*
 * Stores an interval and a window, builds a scope, and sets the first deadline one interval after
 * construction.
 */
package app.events;

import java.util.concurrent.TimeUnit;

/** Time interval collection strategy. */
public final class TimeIntervalCollector {
    public final long intervalSeconds;
    public final long windowMillis;
    public kotlinx.coroutines.CoroutineScope scope;
    public long deadline;

    public TimeIntervalCollector(long intervalSeconds, long windowMillis) {
        this.intervalSeconds = intervalSeconds;
        this.windowMillis = windowMillis;
        this.scope = kotlinx.coroutines.D_2.a(kotlinx.coroutines.D_2.x("TimeIntervalCollectStrategy"));
        long now = System.currentTimeMillis();
        // The deadline is in epoch milliseconds; for example, 30 seconds at now = 1,000,000 gives
        // 1,030,000.
        this.deadline = TimeUnit.SECONDS.toMillis(intervalSeconds) + now;
    }
}
