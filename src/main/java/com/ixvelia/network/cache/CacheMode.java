/*
 * Enum of four cache modes.
 */
package com.ixvelia.network.cache;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CacheMode {
    READ,
    WRITE,
    READ_THEN_REQUEST,
    REQUEST_THEN_READ;

    /**
     * Built once from values() at class init, so getEntries returns the same shared list on each
     * call.
     */
    private static final EnumEntries<CacheMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CacheMode> getEntries() {
        return $ENTRIES;
    }
}
