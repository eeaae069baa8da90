package com.telriren;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * An attempt to get the SDK's token for an app key, and the calls waiting for it.
 */
public abstract class PendingState {
    public SdkConfig appKey;
    public final ConcurrentLinkedQueue pendingCalls = new ConcurrentLinkedQueue();
    public long lastAttempt;

    /** Tries once at time now (elapsed ms); true when the token is at hand. */
    public boolean attempt(SdkConfig config, long now) {
        lastAttempt = now;
        return config != null && RiskInfoCache.getValidEntry() != null;
    }
}
