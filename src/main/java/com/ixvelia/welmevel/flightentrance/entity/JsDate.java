/*
 * Holds a begin and an end string with plain accessors and no checks. Either value may be null,
 * and no order between them is enforced.
 */
package com.ixvelia.welmevel.flightentrance.entity;

import org.jetbrains.annotations.Nullable;

public final class JsDate {
    @Nullable
    private String begin;
    @Nullable
    private String end;

    @Nullable
    public final String getBegin() {
        return this.begin;
    }

    @Nullable
    public final String getEnd() {
        return this.end;
    }

    public final void setBegin(@Nullable String begin) {
        this.begin = begin;
    }

    public final void setEnd(@Nullable String end) {
        this.end = end;
    }
}
