/*
 * Pairs a date string with a separate text string for that date. Both are nullable and stored as
 * given, and nothing here keeps the two consistent with each other.
 */
package com.ixvelia.welmevel.flightentrance.entity;

import org.jetbrains.annotations.Nullable;

public final class JsonDate {
    @Nullable
    private String dateStr;
    @Nullable
    private String textStr;

    @Nullable
    public final String getDateStr() {
        return this.dateStr;
    }

    @Nullable
    public final String getTextStr() {
        return this.textStr;
    }

    public final void setDateStr(@Nullable String dateStr) {
        this.dateStr = dateStr;
    }

    public final void setTextStr(@Nullable String textStr) {
        this.textStr = textStr;
    }
}
