/*
 * Immutable wrapper keeping one FlightCitySelectionActivity reference in a final field.
 */
package com.ixvelia.welmevel.city.flight;

public final class ActivityBox {
    public final FlightCitySelectionActivity activity;

    public ActivityBox(FlightCitySelectionActivity flightCitySelectionActivity) {
        this.activity = flightCitySelectionActivity;
    }
}
