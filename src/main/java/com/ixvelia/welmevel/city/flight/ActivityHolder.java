/*
 * Immutable holder that keeps a single FlightCitySelectionActivity reference in one final field.
 */
package com.ixvelia.welmevel.city.flight;

public final class ActivityHolder {
    public final FlightCitySelectionActivity activity;

    public ActivityHolder(FlightCitySelectionActivity flightCitySelectionActivity) {
        this.activity = flightCitySelectionActivity;
    }
}
