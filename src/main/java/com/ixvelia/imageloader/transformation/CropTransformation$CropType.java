/*
 * Three crop positions, TOP, CENTER and BOTTOM; getEntries returns a list built once from
 * values().
 */
package com.ixvelia.imageloader.transformation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CropTransformation$CropType {
    TOP,
    CENTER,
    BOTTOM;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
