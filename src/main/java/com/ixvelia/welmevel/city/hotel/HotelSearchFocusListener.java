/*
 * Reacts to focus changes on the hotel search box by swapping the background of its frame between
 * a selected and a normal drawable, and on focus loss also clears focus from the text field.
 */
package com.ixvelia.welmevel.city.hotel;

import com.ixvelia.welmevel.city.R;

import listener.FocusChangeListener;

public final class HotelSearchFocusListener implements FocusChangeListener {

    public final HotelCitySelectionActivity activity;

    public HotelSearchFocusListener(HotelCitySelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(boolean z) {
        HotelCitySelectionActivity hotelCitySelectionActivity = this.activity;
        if (z) {
            hotelCitySelectionActivity.getBinding().viewSearchBg.setBackgroundResource(R.drawable.city_search_box_bg_select);
        } else {
            // On loss, the field itself is also unfocused, not only restyled.
            hotelCitySelectionActivity.getBinding().etSearch.clearFocus();
            hotelCitySelectionActivity.getBinding().viewSearchBg.setBackgroundResource(R.drawable.city_search_box_bg_normal);
        }
    }
}
