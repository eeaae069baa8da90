package com.ixvelia.network.poller;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IntervalStatus {
    STATE_ACTIVE,
    STATE_IDLE,
    STATE_PAUSE;
    private static final EnumEntries<IntervalStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<IntervalStatus> getEntries() {
        return $ENTRIES;
    }
}
