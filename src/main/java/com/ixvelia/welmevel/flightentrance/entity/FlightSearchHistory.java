/*
 * Records one past flight search: departure and arrival cities, departure and return dates, seat
 * and traveler choices, and a timestamp. The city objects are held by reference. An entry that
 * must not change with later edits to a city should be given a clone of the FlightCityEntity.
 */
package com.ixvelia.welmevel.flightentrance.entity;

import org.jetbrains.annotations.Nullable;

public final class FlightSearchHistory {

    @Nullable
    private JsonDate departDate;

    /**
     * Holds the departure city. The field and its accessors keep the spelling formCity, which
     * callers must use.
     */
    @Nullable
    private FlightCityEntity formCity;

    @Nullable
    private JsonDate returnDate;

    @Nullable
    private FlightSeatInfo seatInfo;
    /**
     * A primitive long, so an entry whose timestamp was never set reads as 0 rather than null.
     */
    private long timestamp;

    @Nullable
    private FlightCityEntity toCity;

    @Nullable
    private FlightTravelerInfo travelerInfo;

    @Nullable
    public final JsonDate getDepartDate() {
        return this.departDate;
    }

    @Nullable
    public final FlightCityEntity getFormCity() {
        return this.formCity;
    }

    @Nullable
    public final JsonDate getReturnDate() {
        return this.returnDate;
    }

    @Nullable
    public final FlightSeatInfo getSeatInfo() {
        return this.seatInfo;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Nullable
    public final FlightCityEntity getToCity() {
        return this.toCity;
    }

    @Nullable
    public final FlightTravelerInfo getTravelerInfo() {
        return this.travelerInfo;
    }

    public final void setDepartDate(@Nullable JsonDate jsonDate) {
        this.departDate = jsonDate;
    }

    public final void setFormCity(@Nullable FlightCityEntity flightCityEntity) {
        this.formCity = flightCityEntity;
    }

    public final void setReturnDate(@Nullable JsonDate jsonDate) {
        this.returnDate = jsonDate;
    }

    public final void setSeatInfo(@Nullable FlightSeatInfo flightSeatInfo) {
        this.seatInfo = flightSeatInfo;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setToCity(@Nullable FlightCityEntity flightCityEntity) {
        this.toCity = flightCityEntity;
    }

    public final void setTravelerInfo(@Nullable FlightTravelerInfo flightTravelerInfo) {
        this.travelerInfo = flightTravelerInfo;
    }
}
