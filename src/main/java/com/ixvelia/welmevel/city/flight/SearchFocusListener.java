/*
 * Switches the flight search box background to follow focus, and drops the search field's focus
 * when focus is lost. Each call fetches the binding from the stored activity before touching
 * views.
 */
package com.ixvelia.welmevel.city.flight;

import com.ixvelia.welmevel.city.R;

public final class SearchFocusListener implements listener.FocusChangeListener {

    public final FlightCitySelectionActivity activity;

    public SearchFocusListener(FlightCitySelectionActivity flightCitySelectionActivity) {
        this.activity = flightCitySelectionActivity;
    }

    @Override
    public final void onFocusChange(boolean active) {
        FlightCitySelectionActivity flightCitySelectionActivity = this.activity;
        if (active) {
            flightCitySelectionActivity.getBinding().viewSearchBg.setBackgroundResource(R.drawable.city_search_box_bg_select);
        } else {
            // Focus is cleared on the edit text before the background is set back to the normal
            // drawable.
            flightCitySelectionActivity.getBinding().etSearch.clearFocus();
            flightCitySelectionActivity.getBinding().viewSearchBg.setBackgroundResource(R.drawable.city_search_box_bg_normal);
        }
    }
}
