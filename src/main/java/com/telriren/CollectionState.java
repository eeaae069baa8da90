package com.telriren;

/**
 * Mutable holder for timing values and a count, all starting at zero.
 */
public final class CollectionState {
    public long startTime = 0;
    public long elapsed = 0;
    public long endTime = 0;
    public int count = 0;
}
