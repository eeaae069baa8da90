/*
 * Mirrors the search box's focus on the train screen: gaining focus requests focus for the input
 * and shows the selected background, and losing it clears the input's focus and restores the
 * normal background.
 */
package com.ixvelia.welmevel.city.train;

import com.ixvelia.welmevel.city.R;

import listener.FocusChangeListener;

public final class TrainSearchFocusListener implements FocusChangeListener {

    public final TrainCitySelectionActivity activity;

    public TrainSearchFocusListener(TrainCitySelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(boolean z) {
        TrainCitySelectionActivity trainCitySelectionActivity = this.activity;
        if (z) {
            // Focus is requested for the input field explicitly before its frame is restyled.
            trainCitySelectionActivity.getBinding().searchInput.requestFocus();
            trainCitySelectionActivity.getBinding().searchBox.setBackgroundResource(R.drawable.city_search_box_bg_select);
        } else {
            trainCitySelectionActivity.getBinding().searchInput.clearFocus();
            trainCitySelectionActivity.getBinding().searchBox.setBackgroundResource(R.drawable.city_search_box_bg_normal);
        }
    }
}
