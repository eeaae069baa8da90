package com.telriren;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Gets the SDK's token once per start: waiters wait on the latch; running, pending and succeeded
 * tell where the attempt is.
 */
public final class DelayedRetrier extends PendingState {
    public final CountDownLatch latch = new CountDownLatch(1);
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicBoolean pending = new AtomicBoolean(false);
    public final AtomicBoolean succeeded = new AtomicBoolean(false);
    public final ValueHolder options = new ValueHolder();

    /** The token of the valid cached entry, null when there is none. */
    public String readToken() {
        CacheEntry entry = RiskInfoCache.getValidEntry();
        return entry == null ? null : entry.key;
    }

    /** A cached token joined with the extra it was stored with (the token alone when none). */
    public static String restoreToken(String cached, String extra) {
        return extra == null || extra.isEmpty() ? cached : cached + extra;
    }
}
