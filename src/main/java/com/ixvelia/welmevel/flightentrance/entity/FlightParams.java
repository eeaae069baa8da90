/*
 * Carries the inputs of one flight search as nullable strings. These are passenger counts, cabin,
 * outbound and return dates, and a departure and an arrival side. Each side is described by
 * airport code and name, city code and name, and an isInter value. The class has no logic of its
 * own: each value is stored and returned exactly as set, so the code that fills or reads it must
 * do any parsing or validation.
 */
package com.ixvelia.welmevel.flightentrance.entity;

import org.jetbrains.annotations.Nullable;

public final class FlightParams {
    /**
     * Passenger counts are text, not numbers, so readers must parse them and handle null or
     * non-numeric values themselves.
     */
    @Nullable
    private String adultNum;
    @Nullable
    private String childNum;
    @Nullable
    private String fromAirportCode;
    @Nullable
    private String fromAirportName;
    @Nullable
    private String fromCityCode;
    @Nullable
    private String fromCityName;
    /**
     * The same kind of String flag as FlightCityEntity's isInter, kept here for the departure side
     * and in toIsInter for the arrival side.
     */
    @Nullable
    private String fromIsInter;
    /**
     * Dates are plain strings, and no format is enforced here.
     */
    @Nullable
    private String returnDate;
    @Nullable
    private String seatType;
    @Nullable
    private String startDate;
    /**
     * The to-fields mirror the from-fields one for one. Swapping departure and arrival therefore
     * means exchanging each pair, including the two isInter values.
     */
    @Nullable
    private String toAirportCode;
    @Nullable
    private String toAirportName;
    @Nullable
    private String toCityCode;
    @Nullable
    private String toCityName;
    @Nullable
    private String toIsInter;

    @Nullable
    public final String getAdultNum() {
        return this.adultNum;
    }

    @Nullable
    public final String getChildNum() {
        return this.childNum;
    }

    @Nullable
    public final String getFromAirportCode() {
        return this.fromAirportCode;
    }

    @Nullable
    public final String getFromAirportName() {
        return this.fromAirportName;
    }

    @Nullable
    public final String getFromCityCode() {
        return this.fromCityCode;
    }

    @Nullable
    public final String getFromCityName() {
        return this.fromCityName;
    }

    @Nullable
    public final String getFromIsInter() {
        return this.fromIsInter;
    }

    @Nullable
    public final String getReturnDate() {
        return this.returnDate;
    }

    @Nullable
    public final String getSeatType() {
        return this.seatType;
    }

    @Nullable
    public final String getStartDate() {
        return this.startDate;
    }

    @Nullable
    public final String getToAirportCode() {
        return this.toAirportCode;
    }

    @Nullable
    public final String getToAirportName() {
        return this.toAirportName;
    }

    @Nullable
    public final String getToCityCode() {
        return this.toCityCode;
    }

    @Nullable
    public final String getToCityName() {
        return this.toCityName;
    }

    @Nullable
    public final String getToIsInter() {
        return this.toIsInter;
    }

    /**
     * Setters do no checks, so an empty string, null or a negative count is stored as given.
     */
    public final void setAdultNum(@Nullable String adultNum) {
        this.adultNum = adultNum;
    }

    public final void setChildNum(@Nullable String childNum) {
        this.childNum = childNum;
    }

    public final void setFromAirportCode(@Nullable String fromAirportCode) {
        this.fromAirportCode = fromAirportCode;
    }

    public final void setFromAirportName(@Nullable String fromAirportName) {
        this.fromAirportName = fromAirportName;
    }

    public final void setFromCityCode(@Nullable String fromCityCode) {
        this.fromCityCode = fromCityCode;
    }

    public final void setFromCityName(@Nullable String fromCityName) {
        this.fromCityName = fromCityName;
    }

    public final void setFromIsInter(@Nullable String fromIsInter) {
        this.fromIsInter = fromIsInter;
    }

    public final void setReturnDate(@Nullable String returnDate) {
        this.returnDate = returnDate;
    }

    public final void setSeatType(@Nullable String seatType) {
        this.seatType = seatType;
    }

    public final void setStartDate(@Nullable String startDate) {
        this.startDate = startDate;
    }

    public final void setToAirportCode(@Nullable String toAirportCode) {
        this.toAirportCode = toAirportCode;
    }

    public final void setToAirportName(@Nullable String toAirportName) {
        this.toAirportName = toAirportName;
    }

    public final void setToCityCode(@Nullable String toCityCode) {
        this.toCityCode = toCityCode;
    }

    public final void setToCityName(@Nullable String toCityName) {
        this.toCityName = toCityName;
    }

    public final void setToIsInter(@Nullable String toIsInter) {
        this.toIsInter = toIsInter;
    }
}
