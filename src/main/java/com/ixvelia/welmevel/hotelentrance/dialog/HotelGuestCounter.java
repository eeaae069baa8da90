package com.ixvelia.welmevel.hotelentrance.dialog;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Immutable holder that ties one text view and its dialog to a single index.
 */
public final class HotelGuestCounter {

    public final AppCompatTextView textView;
    public final HotelGuestsDialog dialog;
    public final int index;

    public HotelGuestCounter(AppCompatTextView textView, HotelGuestsDialog dialog, int index) {
        this.textView = textView;
        this.dialog = dialog;
        this.index = index;
    }
}
