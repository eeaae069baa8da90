/*
 * Two binding methods, BIND and INFLATE, with a Kotlin EnumEntries list built once from values()
 * and returned by getEntries.
 */
package com.ixvelia.viewbinding;

import androidx.annotation.NonNull;

public enum Method {
    BIND,
    INFLATE;

    @NonNull
    public static kotlin.enums.EnumEntries<Method> getEntries() {
        return $ENTRIES;
    }

    private static final kotlin.enums.EnumEntries<Method> $ENTRIES =
            kotlin.enums.EnumEntriesKt.enumEntries(values());
}
