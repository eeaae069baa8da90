/*
 * Enum of the eight HTTP request methods.
 */
package com.ixvelia.network.request;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Method {
    GET, HEAD, OPTIONS, TRACE, POST, DELETE, PUT, PATCH;
    /**
     * Cached at class init, so getEntries hands back this one list on every call.
     */
    private static final EnumEntries<Method> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Method> getEntries() {
        return $ENTRIES;
    }
}
