/*
 * Two constants, FILL and FIT, with their entries list built once when the class loads.
 */
package com.ixvelia.imageloader.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Scale {
    FILL,
    FIT;

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
