package com.ixvelia.welmevel.hotelentrance.dialog;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvelia.welmevel.hotelentrance.R;

import resource.ResourceUtils;

/**
 * Immutable holder that ties one text view and its dialog to a single index.
 */
public class HotelGuestCounter {

    public final AppCompatTextView textView;
    public final HotelGuestsDialog dialog;
    public final int index;

    public HotelGuestCounter(AppCompatTextView textView, HotelGuestsDialog dialog, int index) {
        this.textView = textView;
        this.dialog = dialog;
        this.index = index;
    }

    /**
     * The age dialog's answer for this child's row: the row shows the age ("< 1 years" for 0),
     * the dialog keeps it under the row's index and checks its done button again.
     */
    public void onChildrenAgeSelectDialogSelected(int position, int age) {
        String years = ResourceUtils.getString(R.string.app_70001_hotel_entrance_dialog_years);
        textView.setText(age == 0 ? "< 1 " + years : age + " " + years);
        dialog.getChildAges().put(String.valueOf(index), String.valueOf(age));
        dialog.updateDoneButton();
    }
}
