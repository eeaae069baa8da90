/*
 * Holds one HotelCitySelectionActivity reference in a public final field.
 */
package com.ixvelia.welmevel.city.hotel;

public final class HotelActivityHolder {

    public final HotelCitySelectionActivity activity;

    public HotelActivityHolder(HotelCitySelectionActivity activity) {
        this.activity = activity;
    }
}
